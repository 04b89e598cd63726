/*
 * Opens the exit question from the main menu, answers yes with fire, and checks what the exit
 * wrote to the record store.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import org.junit.Test;

/** Yes to the exit question saves and ends the MIDlet. */
public class ExitTest {

    @Test
    public void exitYesSavesAndEndsMidlet() throws Exception {
        MainCanvas canvas = Emu.toMenu();
        MainCanvas.TotalCoin = 77;
        canvas.keyReleased(-7);
        assertEquals(GameConstants.MENU_EXIT, MainCanvas.Menu_selection);
        Emu.key(canvas, -5);
        assertNull(Mid.midlet);
        // Cleared in memory, so only the stored record can bring back 77 and true.
        MainCanvas.TotalCoin = 0;
        MainCanvas.firstLaunch = false;
        canvas.loadStoredData();
        assertEquals(77, MainCanvas.TotalCoin);
        assertTrue(MainCanvas.firstLaunch);
    }
}
