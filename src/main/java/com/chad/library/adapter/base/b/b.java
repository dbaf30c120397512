package com.chad.library.adapter.base.b;

import java.util.List;

/**
 * A list holder with one boolean state flag; a is its base implementation.
 */
public interface b<T> {

    void a(boolean flag);

    boolean a();

    List<T> b();

}
