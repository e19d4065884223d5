package com.chocoarts;

import javax.microedition.midlet.MIDlet;

/**
 * Base of the game's MIDlet. destroyApp is public so that screens can end the game through the
 * canvas's app.
 */
public abstract class ChocoMIDlet extends MIDlet {

    /**
     * Hook for one-time set-up of a subclass; the base has nothing to set up.
     */
    public void initApp() {
    }

    /**
     * Screens call this with true to end the game.
     */
    public abstract void destroyApp(boolean unconditional);
}
