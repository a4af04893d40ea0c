/*
 * Holds the four text values of one feedback post in a mutable bean; each field stays null until
 * its setter runs, and no setter checks or trims what it stores.
 */
package com.dramenia;

/**
 * What one feedback post carries: the sender's name and email, the feedback text and the
 * application it is about.
 */
public class FeedbackData {
	private String name;
	private String email;
	private String feedback;
	private String applicationName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
}
