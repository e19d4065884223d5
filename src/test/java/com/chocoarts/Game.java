/*
 * Test harness that boots the Race MIDlet in MicroEmulator without a window, on a resizable
 * 320x240 device, and captures all console output. start then stops the canvas's loop thread. From
 * then on, frames advances a fake clock by 33 ms per frame and calls step, so tests control time.
 * Private state is reached by reflection through field, and key, action, fire and tap send input
 * straight to the canvas. The class is also the emulator's context and supplies the display, input
 * method, fonts and resources; it records any platformRequest.
 */
package com.chocoarts;

import com.drabenor.Race;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts Race on MicroEmulator's 320x240 device without a window, as the phone starts it, then
 * ends the loop's thread so that a test steps the frames itself and every run is the same.
 */
public final class Game implements EmulatorContext {

    /** The last URL the MIDlet asked the platform to open. */
    public static String requestedUrl;
    public static Race race;
    private static Common emulator;
    /**
     * Static, so output builds up across restarts until clearPrinted empties it.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public final GameMidlet canvas;
    /**
     * Fake clock in milliseconds: it starts at 1000 and rises 33 per frame, about 30 frames a
     * second.
     */
    private long time = 1000;

    private final DisplayComponent displayComponent = new NoUiDisplayComponent();
    private final InputMethod inputMethod = new J2SEInputMethod();
    private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
    private final FontManager fontManager = new J2SEFontManager();

    /**
     * Context-only instance handed to the emulator; it has no canvas.
     */
    private Game() {
        canvas = null;
    }

    private Game(GameMidlet canvas) {
        this.canvas = canvas;
    }

    /** The first call boots the MIDlet; a later one starts a new one, as a restart does. */
    public static Game start() throws Exception {
        if (emulator == null) {
            // Redirected once, before boot, so the game's stdout and stderr, Log included, land in
            // printed; autoflush writes each println through at once.
            System.setOut(new PrintStream(printed, true));
            System.setErr(System.out);
            emulator = new Common(new Game());
            emulator.initParams(new ArrayList(Arrays.asList(new String[] { "--rms", "memory",
                    "--appclassloader", "system", "--resizableDevice", "320", "240", "com.drabenor.Race" })),
                    new DeviceEntry("Resizable", null, "org/microemu/device/resizable/device.xml", true, false),
                    J2SEDevice.class);
        }
        // Runs on every call, so each start gives a fresh MIDlet on the same emulator.
        emulator.initMIDlet(true);
        race = (Race) MIDletBridge.getCurrentMIDlet();
        GameMidlet canvas = (GameMidlet) field(race, "canvas");
        // The join waits for the loop thread to finish after its field is cleared, so from here on
        // only frames steps the game.
        Thread loop = canvas.loop;
        canvas.loop = null;
        loop.join();
        return new Game(canvas);
    }

    public static String printed() {
        return printed.toString();
    }

    public static void clearPrinted() {
        printed.reset();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            time += 33;
            canvas.step(time);
        }
    }

    public Object screen() throws Exception {
        // Returns null while the loading flag is set, so a screen counts as shown only after
        // loading ends.
        return field(canvas, "loading").equals(Boolean.TRUE) ? null : field(canvas, "current");
    }

    /** Steps until a screen of the class has taken over from the loading screen. */
    public Object untilShown(Class screenClass) throws Exception {
        // Allows up to 600 frames, about 20 seconds of game time, before failing.
        for (int i = 0; i < 600 && !screenClass.isInstance(screen()); i++) {
            frames(1);
        }
        if (!screenClass.isInstance(screen())) {
            throw new AssertionError(screenClass + " not shown");
        }
        return screen();
    }

    public void key(int keyCode) {
        canvas.keyPressed(keyCode);
    }

    public void action(int gameAction) {
        // Converts the game action to the device's key code, so the canvas receives a real key
        // press.
        canvas.keyPressed(canvas.getKeyCode(gameAction));
    }

    public void fire() {
        action(Canvas.FIRE);
    }

    public void tap(int x, int y) {
        canvas.pointerPressed(x, y);
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public DisplayComponent getDisplayComponent() {
        return displayComponent;
    }

    public InputMethod getDeviceInputMethod() {
        return inputMethod;
    }

    public DeviceDisplay getDeviceDisplay() {
        return deviceDisplay;
    }

    public FontManager getDeviceFontManager() {
        return fontManager;
    }

    public InputStream getResourceAsStream(String name) {
        return Game.class.getResourceAsStream(name);
    }

    public boolean platformRequest(String url) {
        requestedUrl = url;
        // Under MIDP, false means the MIDlet need not exit for the request to be handled.
        return false;
    }
}
