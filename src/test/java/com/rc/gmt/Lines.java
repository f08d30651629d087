package com.rc.gmt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading what the console printed.
 */
final class Lines {

	/** The first group of the first match, or null. */
	static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		return m.find() ? m.group(1) : null;
	}

	static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	/** Waits a second at a time until the text is printed (at most max seconds); answers all printed meanwhile. */
	static String waitFor(Host host, String text, int max) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < max && out.indexOf(text) < 0; i++) {
			out.append(host.run("wait 1"));
		}
		return out.toString();
	}

	/** One blank per letter, as the hint shows a word nobody has guessed yet. */
	static String blanks(String word) {
		return word.replaceAll(".", "_ ").trim();
	}
}
