/*
 * Drives the main menu's screens through MainCanvas's key handlers in one emulator that every
 * method shares. It is started once, before the class runs. Coins, unlocks and sound are static
 * and carry over from method to method, so the methods that count coins set them first.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Language from Settings, No to the exit question, both shops, reset, the sound setting,
 * instructions and credits, each from the main menu.
 */
public class MenuTest {

    static MainCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        canvas = Emu.toMenu();
    }

    @Before
    public void mainMenu() {
        canvas.resetMenu();
        // Zero highlights the first icon, which is where open counts its right moves from.
        MainCanvas.Menu_subselection = 0;
    }

    /** Moves right to a main-menu icon and fires it. */
    private void open(int icon) {
        for (int i = 0; i < icon; i++) {
            Emu.key(canvas, 54);
        }
        Emu.key(canvas, -5);
    }

    @Test
    public void exitQuestionNoReturnsToMenu() {
        // A release of -7 on the main menu opens the exit question.
        canvas.keyReleased(-7);
        assertEquals(GameConstants.MENU_EXIT, MainCanvas.Menu_selection);
        // Right moves to the second answer; fire on it returns to the main menu and leaves the
        // MIDlet running.
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_MAIN, MainCanvas.Menu_selection);
        assertNotNull(Mid.midlet);
    }

    @Test
    public void shopBuysAndEquipsPlayerOnlyWithEnoughCoins() {
        // 1500 pays for the second player, at a cost of 1000, and then leaves 500, which is too
        // little for the third.
        MainCanvas.TotalCoin = 1500;
        open(1);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_SHOP_PLAYER, MainCanvas.Menu_selection);

        Emu.key(canvas, 54);
        // Set to any non-null value: a purchase must null s_Frenzy, so that the next round loads
        // the new character.
        LoadResource.s_Frenzy = LoadResource.Coin;
        Emu.key(canvas, -5);
        assertEquals(1, MainCanvas.PlayerUnlockIndex[1]);
        assertEquals(500, MainCanvas.TotalCoin);
        assertEquals(1, MainCanvas.PlayerSelected);
        assertNull("the next round loads the new character", LoadResource.s_Frenzy);

        // With 500 left, the third player is refused: nothing is unlocked or spent, the selection
        // stays, and a message stays up until -7 closes it back to the shop.
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(0, MainCanvas.PlayerUnlockIndex[2]);
        assertEquals(500, MainCanvas.TotalCoin);
        assertEquals(1, MainCanvas.PlayerSelected);
        assertTrue(canvas.showMsg);
        canvas.keyReleased(-7);
        assertEquals(GameConstants.MENU_SHOP, MainCanvas.Menu_selection);
    }

    @Test
    public void shopBuysWorldAndMenuDrawsIt() throws Exception {
        // 3000 is exactly the price of the fourth world, since buying it leaves 0.
        MainCanvas.TotalCoin = 3000;
        open(1);
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_SHOP_WORLD, MainCanvas.Menu_selection);
        for (int i = 0; i < 3; i++) {
            Emu.key(canvas, 54);
        }
        Emu.key(canvas, -5);
        assertEquals(3, MainCanvas.ThemeSelected);
        assertEquals(0, MainCanvas.TotalCoin);
        // The purchase loads the world's train, its second background layer and its base image at
        // once.
        assertNotNull(LoadResource.s_train);
        assertNotNull(LoadResource.s_bgLayerTwo);
        assertNotNull(LoadResource.Base[3]);
        // Two backs leave the shop screens for the menu; waiting for a paint over 200 ms later
        // shows that the menu keeps drawing with the new world.
        canvas.keyReleased(-7);
        canvas.keyReleased(-7);
        long painted = MainCanvas.lastPaintTime;
        Emu.waitFor("a paint of the menu", () -> MainCanvas.lastPaintTime > painted + 200);
        assertEquals(GameConstants.APPSTATE_MENU, canvas.appState);
    }

    @Test
    public void resetDataAfterConfirmation() throws Exception {
        // Nonzero, so the reset has something to clear; afterwards 7 goes into coins and score, so
        // only a reload of the cleared record can give 0.
        MainCanvas.TotalCoin = 999;
        MainCanvas.bestScore = 5;
        MainCanvas.PlayerUnlockIndex[2] = 1;
        MainCanvas.ThemeUnlockIndex[1] = 1;
        open(2);
        // Reset is the second settings entry; the first fire asks, and the second confirms and
        // returns to settings.
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_SETTING_RESET, MainCanvas.Menu_selection);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_SETTING, MainCanvas.Menu_selection);
        assertEquals(0, MainCanvas.PlayerUnlockIndex[2]);
        assertEquals(0, MainCanvas.ThemeUnlockIndex[1]);
        MainCanvas.TotalCoin = 7;
        MainCanvas.bestScore = 7;
        canvas.loadStoredData();
        assertEquals(0, MainCanvas.TotalCoin);
        assertEquals(0, MainCanvas.bestScore);
    }

    @Test
    public void soundSettingToggles() {
        // Sound is the third settings entry; each fire flips SoundActive and swaps the settings
        // icon for the image of the new state.
        boolean before = MainCanvas.SoundActive;
        open(2);
        Emu.key(canvas, 54);
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(!before, MainCanvas.SoundActive);
        Image[] icon = before ? LoadResource.Image_SoundOff : LoadResource.Image_SoundOn;
        assertSame(icon[0], LoadResource.Image_MenuSetting[2]);
        Emu.key(canvas, -5);
        assertEquals(before, MainCanvas.SoundActive);
    }

    @Test
    public void languageFromSettings() {
        // Language is the first settings entry; two steps right and fire choose id 2 and return to
        // settings.
        open(2);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_SETTING_LANG, MainCanvas.Menu_selection);
        Emu.key(canvas, 54);
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(2, Mid.langId);
        assertEquals("Spiel beenden?", MainCanvas.lang[Lang.INDEX_YESNO]);
        assertEquals(GameConstants.MENU_SETTING, MainCanvas.Menu_selection);
        // Fires the first settings entry again; two steps left from id 2 choose id 0.
        open(0);
        Emu.key(canvas, 52);
        Emu.key(canvas, 52);
        Emu.key(canvas, -5);
        assertEquals(0, Mid.langId);
    }

    /** Holds down, waits for the scroll, releases: the scroll stops. */
    private void scrollsWithKey() throws Exception {
        // The text must be longer than the box, or there is nothing to scroll.
        assertTrue(MainCanvas.lines.length > MainCanvas.numVisibleLines);
        // While KEY_NUM8 is held, iScroll keeps growing by SCROLL_Y_INCREMENT; three increments
        // show that it moves more than once.
        canvas.keyPressed(56);
        Emu.waitFor("the text to scroll", () -> MainCanvas.iScroll >= 3 * MainCanvas.SCROLL_Y_INCREMENT);
        canvas.keyReleased(56);
        // After the release the offset must not move for 300 ms; holding KEY_NUM2 then scrolls
        // back to the top, where it stops at 0.
        int stopped = MainCanvas.iScroll;
        Thread.sleep(300);
        assertEquals(stopped, MainCanvas.iScroll);
        canvas.keyPressed(50);
        Emu.waitFor("the text to scroll back", () -> MainCanvas.iScroll == 0);
        canvas.keyReleased(50);
    }

    @Test
    public void instructionsScrollKeyText() throws Exception {
        open(2);
        for (int i = 0; i < 3; i++) {
            Emu.key(canvas, 54);
        }
        Emu.key(canvas, -5);
        assertEquals(GameConstants.MENU_SETTING_INFO, MainCanvas.Menu_selection);
        // The lines are the instruction string wrapped to textAreaW with the medium font.
        assertEquals(LoadResource.mediumfont.getLineData(MainCanvas.lang[Lang.INDEX_INSTRUCTION].toCharArray(),
                MainCanvas.textAreaW).length, MainCanvas.lines.length);
        scrollsWithKey();
        canvas.keyReleased(-7);
        assertEquals(GameConstants.MENU_SETTING, MainCanvas.Menu_selection);
    }

    @Test
    public void creditsScrollAndShowVersion() throws Exception {
        // The fourth icon opens the credits directly, and -7 goes back to the main menu rather
        // than to settings.
        open(3);
        assertEquals(GameConstants.MENU_ABOUT, MainCanvas.Menu_selection);
        scrollsWithKey();
        char[] credits = MainCanvas.lang[Lang.INDEX_CREDIT].toCharArray();
        // Draws the credits with the line data set for them onto an off-screen 240 by 320 image
        // before the text is checked.
        Image screen = Image.createImage(240, 320);
        LoadResource.smallfont.drawFastString(screen.getGraphics(), credits, MainCanvas.lines, 0, 0, 240, 0, 0, 20);
        assertTrue(new String(credits).contains("1.0.0"));
        canvas.keyReleased(-7);
        assertEquals(GameConstants.MENU_MAIN, MainCanvas.Menu_selection);
    }
}
