/*
 * Callback interface that RequestHandler calls with its response text.
 */
package com.app.sudokuplay.network;

public interface AsyncTaskCompleteListener<T> {
	void onTaskComplete(T result);
}
