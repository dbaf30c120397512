/*
 * Generic response with public code, message and typed data fields, and no accessors or methods.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

public class ResponseEntity<T> implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public String code;
    public String message;
    public T data;
}
