package z.playw.DomilationFrenzy;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless mode on the large device, with the shipped JAD's
 * properties, and drives it the way a player does: through MainCanvas's key and pointer handlers.
 */
final class Emu {

    interface Condition {
        boolean holds() throws Exception;
    }

    static final String[] LARGE_DEVICE = {"--device", "org/microemu/device/large/device.xml"};

    /** Starts Mid once in this JVM on the given device; extra lines are added to the shipped JAD. */
    static MainCanvas startOn(String[] device, String... jadLines) throws Exception {
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write(new String(Files.readAllBytes(Paths.get("DomilationFrenzy.jad")), "UTF-8"));
        for (String line : jadLines) {
            out.write(line + "\n");
        }
        out.close();
        String[] args = new String[device.length + 5];
        System.arraycopy(device, 0, args, 0, device.length);
        args[device.length] = "--appclassloader";
        args[device.length + 1] = "system";
        args[device.length + 2] = "z.playw.DomilationFrenzy.Mid";
        args[device.length + 3] = "--propertiesjad";
        args[device.length + 4] = jad.getPath();
        Headless.main(args);
        waitFor("the canvas", () -> Mid.canvas != null);
        return Mid.canvas;
    }

    static MainCanvas start(String... jadLines) throws Exception {
        return startOn(LARGE_DEVICE, jadLines);
    }

    /** Waits up to 15 s for a state that the game thread reaches. */
    static void waitFor(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** A key press and its release, as the phone sends them. */
    static void key(MainCanvas canvas, int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    static void tap(MainCanvas canvas, int x, int y) {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    /** From the start to the main menu: logo, language (English on a first launch), sound on, splash. */
    static MainCanvas toMenu(String... jadLines) throws Exception {
        MainCanvas canvas = start(jadLines);
        waitFor("the language or sound screen", () -> canvas.appState == 1);
        if (!MainCanvas.firstLaunch) {
            key(canvas, -5);
        }
        key(canvas, -5);
        waitFor("the splash", () -> canvas.appState == 2);
        key(canvas, -5);
        waitFor("the main menu", () -> canvas.appState == 3);
        return canvas;
    }
}
