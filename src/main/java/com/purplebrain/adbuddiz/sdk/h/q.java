package com.purplebrain.adbuddiz.sdk.h;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's private files.
 */
public final class q {
	/**
	 * The file's text, or null when there is no such file or it cannot be read.
	 */
	public static String a(Context pContext, String pName) {
		File file = pContext.getFileStreamPath(pName);
		if (!file.exists())
			return null;
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			s.a("q.a() cannot read " + pName, e);
			return null;
		}
	}

	public static void a(Context pContext, String pName, String pText) {
		try {
			Files.write(pContext.getFileStreamPath(pName).toPath(), pText.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			s.a("q.a() cannot write " + pName, e);
		}
	}
}
