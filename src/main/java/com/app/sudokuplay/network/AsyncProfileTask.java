/*
 * Callback interface that UploadHandler calls with its response text.
 */
package com.app.sudokuplay.network;

public interface AsyncProfileTask<T> {
	void onTaskCompleteProfile(T result);
}
