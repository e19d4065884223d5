package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A sprite that automatically cycles through its frame sequence on a timer,
 * optionally looping a finite number of times before stopping.
 */
public final class LoopingSprite extends BaseSprite {

	/**
	 * Counts down from loopCount; -1 means never stop, and any other negative value also never
	 * reaches 0, so it behaves the same.
	 */
	private long remainingLoops;
	private long loopCount;
	Timer timer;
	private boolean playing;

	/**
	 * Creates a new looping sprite.
	 *
	 * @param sheet          the sprite sheet image
	 * @param frameWidth     width of a single frame in pixels
	 * @param frameHeight    height of a single frame in pixels
	 * @param animationSpeed time between each frame advance
	 * @param loopCount      number of times to loop, or -1 for infinite looping
	 */
	public LoopingSprite(Image sheet, int frameWidth, int frameHeight, long animationSpeed, long loopCount) {
		super(sheet, frameWidth, frameHeight);
		this.loopCount = loopCount;
		remainingLoops = loopCount;
		timer = new Timer(animationSpeed);
		playing = true;
	}

	/**
	 * Creates a looping sprite that loops infinitely.
	 */
	public LoopingSprite(Image sheet, int frameWidth, int frameHeight, long animationSpeed) {
		this(sheet, frameWidth, frameHeight, animationSpeed, -1L);
	}

	/**
	 * Advances the animation frame if the timer has elapsed.
	 * When the last frame is reached, either wraps to the beginning or
	 * stops playback (if the loop count has been exhausted).
	 */
	public final void update(long currentTime) {
		if (!playing || !timer.tick(currentTime))
			return;

		int nextFrame = getFrame() + 1;

		// The frame count is checked before advancing, so the last frame stays on screen for one
		// full timer period before the wrap or stop.
		if (nextFrame == getFrameSequenceLength()) {
			// Handle loop counting
			if (remainingLoops != -1L) {
				--remainingLoops;
				// With a loop count of 1 playback stops after the first pass; a count of 0 starts
				// at 0 and is decremented to -1 here, which then loops forever.
				if (remainingLoops == 0L) {
					// All loops consumed -- stop
					playing = false;
					// Playback stops on the last frame, not frame 0; only start, stop, reset and
					// setLoopCount go back to frame 0.
					timer.reset();
					return;
				}
			}
			// Wrap back to the first frame for the next loop
			setFrame(0);
		} else {
			nextFrame();
		}
	}

	/**
	 * Starts animation playback from the first frame.
	 */
	public final void start() {
		playing = true;
		reset();
	}

	/**
	 * Resets the animation to its initial state (frame 0, full loop count).
	 */
	public final void reset() {
		remainingLoops = loopCount;
		setFrame(0);
		timer.reset();
	}

	/**
	 * Changes the animation playback speed.
	 *
	 * @param speed time between each frame advance
	 */
	public final void setSpeed(int speed) {
		timer.setPeriod(speed);
	}

	/**
	 * Stops animation playback and resets to the first frame.
	 */
	public final void stop() {
		playing = false;
		reset();
	}

	/**
	 * Clears the frame timer's last tick time without touching the current frame.
	 */
	public final void pause() {
		timer.clearLastTime();
	}

	/**
	 * Sets a new loop count and resumes playback from the beginning.
	 *
	 * @param loopCount number of loop iterations, or -1 for infinite
	 */
	public final void setLoopCount(int loopCount) {
		// Sets playing to true even if the sprite was stopped, so this also restarts playback.
		this.loopCount = loopCount;
		reset();
		playing = true;
	}

	/**
	 * Returns the playback state.
	 *
	 * @return true if the sprite is actively playing
	 */
	public final boolean isPlaying() {
		return playing;
	}
}
