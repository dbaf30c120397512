// Stands in for EaseUI's com.hyphenate.easeui.EaseConstant, here only the superclass of ChatConstants
// (nothing in the app reads a constant of its own).
package com.hyphenate.easeui;

/**
 * 聊天常量
 */
public class EaseConstant {
}
