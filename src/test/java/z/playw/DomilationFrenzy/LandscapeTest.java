/*
 * Starts on a 320 by 240 resizable device, waits for a first paint and then four more seconds, and
 * checks that the logo was never painted and the state never left the logo intro.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import org.junit.Test;

/** On a screen wider than tall only the message is painted, and nothing advances. */
public class LandscapeTest {

    @Test
    public void landscapeShowsOnlyMessage() throws Exception {
        MainCanvas canvas = Emu.startOn(new String[] {"--resizableDevice", "320", "240"});
        assertTrue(canvas.getWidth() + "x" + canvas.getHeight(), canvas.getWidth() > canvas.getHeight());
        Emu.waitFor("a paint", () -> MainCanvas.lastPaintTime > 0);
        Thread.sleep(4000);
        assertFalse("the logo is never painted", canvas.paintIntroLogo);
        assertEquals(GameConstants.APPSTATE_LOGOINTRO, canvas.appState);
        assertNotNull(LoadResource.mediumfont);
    }
}
