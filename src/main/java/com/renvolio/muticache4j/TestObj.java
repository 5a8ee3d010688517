/*
 * Serializable value with a name and a number, whose toString form the main-program test matches
 * in its output.
 */
package com.renvolio.muticache4j;

import java.io.Serializable;

public class TestObj implements Serializable {
	private String name;
	private int i;

	public void setName(String name) {
		this.name = name;
	}

	public void setI(int i) {
		this.i = i;
	}

	@Override
	public String toString() {
		return "TestObj [name=" + name + ", i=" + i + "]";
	}
}
