/*
 * Serializable response with a status and info message but no payload, convertible to the
 * payload-carrying response type.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
	private static final long serialVersionUID = -1477609349345966116L;

	public String status;
	public String info;

	/**
	 * Builds a new response with the same status and info; its data stays null.
	 */
	public LzyResponse toLzyResponse(){
		LzyResponse lzyResponse = new LzyResponse();
		lzyResponse.status = status;
		lzyResponse.info = info;
		return lzyResponse;
	}

}
