package com.bradedex.ddstudy;

/**
 * Student details shown by the register dialog (RegisterHandler message 1).
 */
final class StudentInfo {
	private String name;
	private String school;
	private String grade;

	final String getName() {
		return name;
	}

	final String getSchool() {
		return school;
	}

	final String getGrade() {
		return grade;
	}
}
