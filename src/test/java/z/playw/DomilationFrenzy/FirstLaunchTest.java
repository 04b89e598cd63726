/*
 * Steps through one first launch, from the logo through the language choice, the sound question
 * and the splash to the main menu, then builds a second MainCanvas over the saved record. The
 * methods run in name order and share one emulator, started in a1, so each one picks up the canvas
 * and MIDlet state that the previous one left. Run alone, a later method has no canvas.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Start, language, sound question and splash: one first launch, in order, then a restart that
 * reads the record store.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstLaunchTest {

    /**
     * Set by a1; a1b, a2 and a3 reuse it.
     */
    static MainCanvas canvas;

    @Test
    public void a1_startShowsLogoThenLanguageScreen() throws Exception {
        canvas = Emu.start();
        assertEquals(GameConstants.APPSTATE_LOGOINTRO, canvas.appState);
        assertNotNull(MainCanvas.imglogoZed);
        long shown = System.currentTimeMillis();
        // APPSTATE_SOUND is also the language screen's state; the check below requires the logo to
        // stay up for over 2.5 s.
        Emu.waitFor("the language screen", () -> canvas.appState == GameConstants.APPSTATE_SOUND);
        assertTrue(System.currentTimeMillis() - shown > 2500);
        assertFalse(MainCanvas.firstLaunch);
        assertNotNull(LoadResource.smallfont);
        assertNotNull(LoadResource.Image_SLanguage[4]);
        assertNotNull(LoadResource.Image_SMenuMain[4]);
    }

    @Test
    public void a1b_closedAtLanguageScreenStartsThereAgain() throws Exception {
        // Ending the MIDlet at the language screen must not store firstLaunch: a reload turns the
        // true set here back to false and leaves the language unset at -1.
        Mid.midlet.destroyApp(true);
        MainCanvas.firstLaunch = true;
        canvas.loadStoredData();
        assertFalse(MainCanvas.firstLaunch);
        assertEquals(-1, Mid.langId);
    }

    @Test
    public void a2_chosenLanguageIsLoadedAndSaved() throws Exception {
        // One step right and then fire choose the second language, id 1, whose strings are checked
        // below.
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(1, Mid.langId);
        assertEquals(29, MainCanvas.lang.length);
        assertEquals("Activer le son ?", MainCanvas.lang[Lang.INDEX_SOUND]);
        assertTrue(MainCanvas.firstLaunch);
        // Cleared, so loadStoredData must bring id 1 back from the record store.
        Mid.langId = -1;
        canvas.loadStoredData();
        assertEquals(1, Mid.langId);
        MainCanvas.firstLaunch = true;
    }

    @Test
    public void a3_soundChoiceThenSplashThenMenu() throws Exception {
        assertEquals(GameConstants.APPSTATE_SOUND, canvas.appState);
        // Right and then fire give the second answer to the sound question, which leaves sound
        // off.
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertFalse(MainCanvas.SoundActive);
        assertEquals(GameConstants.APPSTATE_SPLASH, canvas.appState);
        Emu.waitFor("the main menu after the splash", () -> canvas.appState == GameConstants.APPSTATE_MENU);
        assertEquals(GameConstants.MENU_MAIN, MainCanvas.Menu_selection);
        assertNull(LoadResource.Splash);
    }

    @Test
    public void a4_restartReadsSavedData() throws Exception {
        // Saved first and then zeroed in memory, so every assert after the new canvas shows a
        // value read back; the two unlock slots check that bought players and worlds are stored.
        MainCanvas.TotalCoin = 150;
        MainCanvas.bestScore = 42;
        MainCanvas.firstLaunch = true;
        MainCanvas.PlayerUnlockIndex[3] = 1;
        MainCanvas.ThemeUnlockIndex[2] = 1;
        MainCanvas.saveData();
        MainCanvas.TotalCoin = 0;
        MainCanvas.bestScore = 0;
        MainCanvas.PlayerUnlockIndex[3] = 0;
        MainCanvas.ThemeUnlockIndex[2] = 0;
        MainCanvas.firstLaunch = false;
        Mid.langId = -1;
        MainCanvas.lang = null;

        // A second canvas on the same MIDlet acts as a restart: its constructor reloads the record
        // and the strings of the saved language.
        new MainCanvas(Mid.midlet);

        assertEquals(150, MainCanvas.TotalCoin);
        assertEquals(42, MainCanvas.bestScore);
        assertEquals("bought players and worlds stay bought", 1, MainCanvas.PlayerUnlockIndex[3]);
        assertEquals(1, MainCanvas.ThemeUnlockIndex[2]);
        assertTrue(MainCanvas.firstLaunch);
        assertEquals(1, Mid.langId);
        assertEquals("Pause", MainCanvas.lang[Lang.INDEX_PAUSE]);
        assertEquals("Meilleur score", MainCanvas.lang[Lang.INDEX_BESTSCORE]);
    }
}
