/*
 * Holds a contact's name, phone, email and address as unchecked strings that read null until set.
 * The class is Serializable with no serialVersionUID, so changing the fields changes the derived
 * id and breaks older serialized copies. toString is not overridden.
 */
package com.bradedex.ddstudy.model;

import java.io.Serializable;

public final class ContactBean implements Serializable {
	private String name;
	private String phone;
	private String email;
	private String address;
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final String getEmail() {
		return email;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final String getAddress() {
		return address;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
}
