package com.lorvotor.controls;

/**
 * Source of animation frames. setupTicking registers a callback and returns its id; each
 * requestFrame(id) runs that callback once on the next frame, until teardownTicking(id).
 */
public interface ITickProvider
{
	int setupTicking(Callback tick);

	void requestFrame(int id);

	void teardownTicking(int id);
}
