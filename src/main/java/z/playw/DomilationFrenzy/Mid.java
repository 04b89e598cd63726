/*
 * Starts the game as a MIDlet. The first startApp records the instance and Display and starts a
 * thread whose run creates the MainCanvas, makes it current and runs its loop. When that loop
 * returns, exit calls destroyApp, which saves data through MainCanvas.saveData before the MIDlet
 * ends. Later startApp calls only make the existing canvas current again.
 */
package z.playw.DomilationFrenzy;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Mid extends MIDlet implements Runnable {

    public static String[] PW_LANG_TEXTFILE_NAME_EXT = {"en", "fr", "de", "it", "es"};
    public static final String LANG_GAME_TEXTFILE_NAME = "lang";
    public static int langId = -1;
    public static final int SCREEN_WIDTH = 240;
    public static final int SCREEN_HEIGHT = 320;
    public static Mid midlet;
    public static String midletVersion;
    public static Display display;
    public static Thread gameThread;
    public static MainCanvas canvas;

    public void initApp() {
    }

    public void startApp() {
        // The null check keeps a resumed MIDlet from starting a second game thread.
        if (midlet == null) {
            midlet = this;
            display = Display.getDisplay(this);
            gameThread = new Thread(this);
            gameThread.start();
        }
        // If the thread has not created the canvas yet, this is skipped and run makes the canvas
        // current itself.
        if (canvas != null) {
            display.setCurrent(canvas);
        }
    }

    protected void destroyApp(boolean conditional) throws javax.microedition.midlet.MIDletStateChangeException {
        MainCanvas.saveData();
        notifyDestroyed();
    }

    protected void exit() {
        try {
            destroyApp(true);
            notifyDestroyed();
        } catch (MIDletStateChangeException ex) {
            ex.printStackTrace();
        }
        midlet = null;
    }

    public void pauseApp() {
        if (canvas != null) {
            canvas.hideNotify();
            canvas.showNotify();
        }
    }

    /**
     * Main system thread for this game. This thread runs throughout the entire game execution life time from the time the game is
     * started until it is destroyed.
     */
    public void run() {
        if (canvas == null) {
            canvas = new MainCanvas(this);
            display.setCurrent(canvas);
        }
        canvas.run();

        exit();
    }
}
