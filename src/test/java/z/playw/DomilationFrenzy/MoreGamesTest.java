/*
 * Listens to MicroEmulator's host messages, then fires More games, reached by setting the
 * highlight to icon 4, and waits for a message carrying the page's URL after the MIDlet has ended.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;

/** More games opens the GMG-URL page through the host, then the MIDlet exits. */
public class MoreGamesTest {

    @Test
    public void moreGamesRequestsUrlAndExits() throws Exception {
        final Vector<String> messages = new Vector<String>();
        // Registered before the emulator starts, so that no message is missed.
        Message.addListener((level, title, text, error) -> messages.add(title + " " + text));
        MainCanvas canvas = Emu.toMenu();
        MainCanvas.Menu_subselection = 4;
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_MOREGAMES, MainCanvas.Menu_selection);
        assertTrue(MainCanvas.lang[Lang.INDEX_MOREGAMES].length() > 0);
        Emu.key(canvas, -5);
        assertNull(Mid.midlet);
        Emu.waitFor("the host to get the URL", () -> messages.toString().contains("http://localhost:8080/moregames"));
    }
}
