/*
 * A package-private callback pair: onTaskComplete takes a result of type T, and lauchNewHttpTask
 * takes nothing.
 */
package com.obteNix.hPzMTshm80741;

interface AsyncTaskCompleteListener<T> {
	public void onTaskComplete(T result);
	public void lauchNewHttpTask();
}
