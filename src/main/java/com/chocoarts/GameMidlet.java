package com.chocoarts;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import unnamed.BaseScreen;
import unnamed.Log;
import unnamed.SavableRecord;

/**
 * The canvas that runs the game: a loop thread updates and paints the current screen about 30
 * times a second, keys and taps go to the screen that is shown, and screens are switched through
 * the loading screen.
 */
public class GameMidlet extends GameCanvas implements Runnable {

    /**
     * 33 ms a frame gives about 30 frames a second; the loop sleeps whatever is left of it.
     */
    private static final int FRAME_MILLIS = 33;

    public final ChocoMIDlet app;
    public final boolean portrait;
    public final boolean touchScreen;
    public Display display;
    public int mode;

    /** The loop runs while this is its own thread. */
    volatile Thread loop;

    private BaseScreen current;
    /**
     * These fields are volatile because setScreen runs from key and pointer handlers while the
     * loop thread reads them.
     */
    private volatile BaseScreen next;
    private BaseScreen loadingScreen;
    private volatile boolean loading;
    /**
     * Set by the loop once setupScene of next has returned; the switch waits for it.
     */
    private volatile boolean loaded;

    private SavableRecord profile;
    private final Hashtable musicPaths = new Hashtable();
    private final Hashtable soundPaths = new Hashtable();
    private Player musicPlayer;
    private Player soundPlayer;
    private String musicName;

    public GameMidlet(ChocoMIDlet app, boolean portrait, boolean touchScreen) {
        // Passing false keeps key events coming to keyPressed.
        super(false);
        this.app = app;
        this.portrait = portrait;
        this.touchScreen = touchScreen;
        setFullScreenMode(true);
    }

    /**
     * Reads the record from the named store when it exists; the record saves itself there later.
     */
    public void loadProfile(SavableRecord record, String storeName) {
        profile = record;
        try {
            record.load(storeName);
        } catch (Exception e) {
            Log.log("Profile not loaded: " + e);
        }
    }

    public SavableRecord getProfile() {
        return profile;
    }

    public void addMusic(String name, String path) {
        musicPaths.put(name, path);
    }

    public void addSound(String name, String path) {
        soundPaths.put(name, path);
    }

    /**
     * Loops the named music; the music already playing is not restarted.
     */
    public void playMusic(String name) {
        // A null name throws here. The name now playing returns at once.
        if (name.equals(musicName)) {
            return;
        }
        stopMusic();
        Log.log("Music: " + name);
        musicName = name;
        // A loop count of -1 loops without end. musicName is set even when play fails, so asking
        // for the same name again does not retry.
        musicPlayer = play((String) musicPaths.get(name), -1);
    }

    public void stopMusic() {
        if (musicPlayer != null) {
            musicPlayer.close();
            musicPlayer = null;
        }
        musicName = null;
    }

    public void playSound(String name) {
        // One sound at a time: a new sound cuts the last one off.
        if (soundPlayer != null) {
            soundPlayer.close();
        }
        Log.log("Sound: " + name);
        soundPlayer = play((String) soundPaths.get(name), 1);
    }

    /**
     * A phone without audio still plays the game: every audio error is logged and dropped.
     */
    private Player play(String path, int loopCount) {
        try {
            // A path ending in .mp3 is read as MPEG audio, any other as MIDI.
            Player player = Manager.createPlayer(getClass().getResourceAsStream(path),
                    path.endsWith(".mp3") ? "audio/mpeg" : "audio/midi");
            player.setLoopCount(loopCount);
            player.start();
            return player;
        } catch (Throwable e) {
            Log.log("Audio " + path + ": " + e);
            return null;
        }
    }

    /**
     * Shows the loading screen while the screen is set up; the switch happens when the loading
     * screen next finishes a loop.
     */
    public void setScreen(BaseScreen screen) {
        next = screen;
        loaded = false;
        // loading is set last, so the loading screen takes over only once next and loaded are in
        // place.
        loading = true;
    }

    public void setLoadingScreen(BaseScreen screen) {
        loadingScreen = screen;
        try {
            // The loading screen is set up at once, not through the loop, since it is what shows
            // while other screens set up.
            screen.setupScene();
        } catch (IOException e) {
            Log.log("Loading screen not set up: " + e);
        }
    }

    /**
     * Called by the loading screen. Until setupScene of next has returned, the loading screen
     * stays. The old screen's onHide comes before the new one's updateScene and onShow.
     */
    public void onLoadingLoopFinished() {
        if (next == null || !loaded) {
            return;
        }
        if (current != null) {
            current.onHide();
        }
        current = next;
        next = null;
        // loading goes false only after current is set, so shown() never hands back the old
        // screen.
        loading = false;
        current.updateScene();
        current.onShow();
    }

    public void start() {
        loop = new Thread(this);
        loop.start();
    }

    public void run() {
        // Setting loop to null or another thread ends the loop after the frame in hand.
        while (loop == Thread.currentThread()) {
            long frameStart = System.currentTimeMillis();
            step(frameStart);
            // A frame that took 40 ms gives -7; the sleep is held at 1 ms or more so other threads
            // still run.
            long wait = FRAME_MILLIS - (System.currentTimeMillis() - frameStart);
            try {
                Thread.sleep(wait > 1 ? wait : 1);
            } catch (InterruptedException e) {
                // An interrupt ends the loop thread.
                return;
            }
        }
    }

    /**
     * One frame: update, paint and flush the shown screen, then set up a screen that waits for
     * it, so the loading screen is on display while that runs.
     */
    void step(long time) {
        BaseScreen screen = shown();
        if (screen != null) {
            screen.update(time);
            // This paints into the canvas's off-screen buffer; flushGraphics puts it on screen.
            screen.paint(getGraphics());
            flushGraphics();
        }
        if (next != null && !loaded) {
            try {
                next.setupScene();
                loaded = true;
            } catch (IOException e) {
                Log.log("Screen not set up: " + e);
                // A failed setup drops the new screen and goes back to the current one.
                next = null;
                loading = false;
            }
        }
    }

    private BaseScreen shown() {
        return loading ? loadingScreen : current;
    }

    protected void keyPressed(int keyCode) {
        // 0 stands for no game action.
        int action = 0;
        try {
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            // a code with no game action
        }
        // While loading, input goes to the loading screen, so the old screen gets no keys.
        BaseScreen screen = shown();
        if (screen != null) {
            screen.onKeyPressed(action, keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        BaseScreen screen = shown();
        if (screen != null) {
            screen.onPointerPressed(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        BaseScreen screen = shown();
        if (screen != null) {
            screen.onPointerReleased(x, y);
        }
    }
}
