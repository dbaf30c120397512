/*
 * Serializable response carrying a status, an info message and a generic data payload.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
	private static final long serialVersionUID = 5213230387175987834L;

	public String status;
	public String info;
	public T data;

	/**
	 * Copies status and info into a new raw response; its data is left null.
	 */
	public LzyResponse toLzyResponse(){
		LzyResponse lzyResponse = new LzyResponse();
		lzyResponse.status = status;
		lzyResponse.info = info;
		return lzyResponse;
	}

}
