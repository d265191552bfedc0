/*
 * Holds one contact to upload: setters fill the ufid, name, number and uploaded flag, and no
 * getters are defined here.
 */
package com.selnevio.lib.model;

/** A contact whose numbers are being sent to the organisation. */
public class UploadContact {
	private boolean uploaded;
	private int ufid;
	private String name;
	private String phone;

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public void setUfid(int ufid) {
		this.ufid = ufid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
