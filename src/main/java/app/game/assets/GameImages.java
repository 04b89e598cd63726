/*
 * Holds the game's images, fonts, sprite sheets and music handles as static fields and fills them
 * lazily, one screen state at a time. loadStateImages switches on a state id from 0 to 3 and fills
 * each image, font or sheet slot only while it is still null, so calling it again for a state
 * reloads nothing already held. Fonts and sprite sheets are built from raw bytes fetched through
 * readResource, which retries on an Error. Block skins are swapped by calling clearBlockImages and
 * then loadBlockImages, because the loader never overwrites a filled slot.
 */
package app.game.assets;

import javax.microedition.lcdui.Image;

public final class GameImages {

  public static Image emptyImage = null;
  public static Image placeholderImage = null;
  public static Image fallbackImage = null;


  public static SpriteSheet spareSheet;
  public static Timeline spareSheetPlayer;
  public static SpriteSheet blockBreakSheet;
  /**
   * Three tiles for the current skin only, filled by loadBlockImages as block_T followed by the
   * skin digit and the slot digit.
   */
  public static Image[] blockTiles = {null, null, null};
  /**
   * Four rows of two tiles whose file names carry no skin number, so every skin shares the same
   * Hard_rc images.
   */
  public static Image[][] hardTiles = {{null, null}, {null, null}, {null, null}, {null, null}};
  public static SpriteSheet coinsSheet;


  /**
   * Each selected array below has the same length as its plain partner and is filled in the same
   * loop, so the loaders index both with one counter.
   */
  public static Image[] mainMenuIcons = {null, null, null, null, null};
  public static Image[] settingIcons = {null, null, null, null};
  public static Image[] shopIcons = {null, null};


  public static Image[] selectedMainMenuIcons = {null, null, null, null, null};
  public static Image[] selectedSettingIcons = {null, null, null, null};
  public static Image[] selectedShopIcons = {null, null};


  public static Image[] pauseIcons = {null, null, null, null};
  public static Image[] selectedPauseIcons = {null, null, null, null};


  public static Image[] languageIcons = {null, null, null, null, null};
  public static Image[] selectedLanguageIcons = {null, null, null, null, null};


  public static Image[] soundIcons = {null, null};
  public static Image[] selectedSoundIcons = {null, null};
  public static Image menuPanel = null;


  /**
   * Slot 0 holds the plain image and slot 1 the selected one; these reload the Sound_0 and Sound_1
   * files into separate Image objects rather than sharing the soundIcons entries.
   */
  public static Image[] soundOnIcons = {null, null};
  public static Image[] soundOffIcons = {null, null};


  public static Image pauseRskImage = null;
  public static Image splashImage = null;
  public static Image splashTitleImage = null;
  public static Image[] baseTiles = {null, null, null, null};
  public static Image[] cmenuPanels = {null, null, null};
  public static Image[] carImages = {null, null, null, null};


  public static Image[] resetIcons = {null, null};
  public static Image[] selectedResetIcons = {null, null};


  public static Image[] hudImages = {null, null, null, null, null};
  public static Image shopBackground = null;
  public static Image[] shopPanels = {null, null};
  public static Image[] playerImages = {null, null, null, null, null, null};
  public static Image[] backgrounds = {null, null, null, null};
  public static Image backButtonImage = null;
  public static Image selectIndicatorImage = null;


  /**
   * Only state 0 creates the fonts, so any text drawn before that state has loaded finds these
   * null.
   */
  public static BitmapFont bigFont = null;
  public static BitmapFont mediumFont = null;
  public static BitmapFont smallFont = null;

  /**
   * Arrow images loaded from "arrow_N.png".
   */
  public static Image[] indexedArrows = {null, null};

  /**
   * Arrow images loaded from "arrowN.png".
   */
  public static Image[] plainArrows = {null, null};
  public static Image lockImage = null;

  // ── Music handles ───────────────────────────────────────────────
  public static int mainMenuMusicId;
  /**
   * Handles returned by SoundManager.load; unlike the image slots, state 0 assigns them on every
   * pass with no null guard.
   */
  public static int gameMusicId;


  // ── Per-state loading callback ───────────────────────────────────

  public static void loadStateImages(int stateId) {

    // The length of each preallocated array sets how many numbered files are requested, e.g.
    // playerImages has six slots, so Player_0.png through Player_5.png are loaded. An id other
    // than 0 to 3 loads nothing.
    switch (stateId) {

      // ── Loading screen: fonts + splash + music ───────────────
      case 0:
        if (backButtonImage == null) {
          backButtonImage = AssetLoader.getInstance().loadImage("Sback.png");
        }
        if (selectIndicatorImage == null) {
          selectIndicatorImage = AssetLoader.getInstance().loadImage("SSelect.png");
        }
        for (int i = 0; i < cmenuPanels.length; i++) {
          if (cmenuPanels[i] == null) {
            cmenuPanels[i] = AssetLoader.getInstance().loadImage("Cmenu-panel_" + i + ".png");
          }
        }
        if (splashImage == null) {
          splashImage = AssetLoader.getInstance().loadImage("splash.png");
        }
        if (splashTitleImage == null) {
          splashTitleImage = AssetLoader.getInstance().loadImage("splash_title.png");
        }

        if (bigFont == null) {
          // BitmapFont uses the same bytes both as its glyph sprite sheet and for its header, so
          // one resource file per font is enough; -1 is the palette argument passed through to the
          // sheet.
          bigFont = new BitmapFont(readResource("bigfont.ajo"), -1);
          AssetLoader.getInstance();
        }


        if (mediumFont == null) {
          mediumFont = new BitmapFont(readResource("mediumfont.ajo"), -1);
          AssetLoader.getInstance();
        }
        if (smallFont == null) {
          smallFont = new BitmapFont(readResource("smallfont.ajo"), -1);
          AssetLoader.getInstance();
        }

        // ── Music setup ───────────────



        mainMenuMusicId = SoundManager.getInstance().load("mainmenu.mid", 0);
        AssetLoader.getInstance();



        // Because the music loads are not guarded, every call for state 0 calls load again and
        // replaces both stored handles.
        gameMusicId = SoundManager.getInstance().load("game.mid", 1);
        AssetLoader.getInstance();

        break;

      // ── Home menu, settings, shop ────────────────
      case 1:

        if (menuPanel == null) {
          menuPanel = AssetLoader.getInstance().loadImage("menu-panel.png");
        }
        if (shopBackground == null) {

          shopBackground = AssetLoader.getInstance().loadImage("shopbg.png");
        }

        // Two arrow sets differ only in file naming: arrow_0.png and arrow_1.png here, arrow0.png
        // and arrow1.png in the next loop.
        for (int i = 0; i < indexedArrows.length; i++) {
          if (indexedArrows[i] == null) {
            indexedArrows[i] = AssetLoader.getInstance().loadImage("arrow_" + i + ".png");
          }
        }
        for (int i = 0; i < plainArrows.length; i++) {
          if (plainArrows[i] == null) {
            plainArrows[i] = AssetLoader.getInstance().loadImage("arrow" + i + ".png");
          }
        }

        if (lockImage == null) {
          lockImage = AssetLoader.getInstance().loadImage("lock.png");
        }


        for (int i = 0; i < playerImages.length; i++) {
          if (playerImages[i] == null) {

            playerImages[i] = AssetLoader.getInstance().loadImage("Player_" + i + ".png");
          }
        }

        for (int i = 0; i < backgrounds.length; i++) {
          if (backgrounds[i] == null) {
            backgrounds[i] = AssetLoader.getInstance().loadImage("bg" + i + ".png");
          }
        }
        // ── Sound icons  ──────────────────────────────
        for (int i = 0; i < soundIcons.length; i++) {
          if (soundIcons[i] == null) {
            soundIcons[i] = AssetLoader.getInstance().loadImage("Sound_" + i + ".png");
          }

          if (selectedSoundIcons[i] == null) {
            selectedSoundIcons[i] = AssetLoader.getInstance().loadImage("SSound_" + i + ".png");
          }

        }
// ─── SOUND ON/OFF UI STATE IMAGES ───────────────────────────────
        if (soundOnIcons[0] == null) {
          soundOnIcons[0] = AssetLoader.getInstance().loadImage("Sound_0.png");
        }
        if (soundOnIcons[1] == null) {
          soundOnIcons[1] = AssetLoader.getInstance().loadImage("SSound_0.png");
        }
        if (soundOffIcons[0] == null) {
          soundOffIcons[0] = AssetLoader.getInstance().loadImage("Sound_1.png");
        }
        if (soundOffIcons[1] == null) {
          soundOffIcons[1] = AssetLoader.getInstance().loadImage("SSound_1.png");
        }

        // ── Language icons (setting ) ───────────
        for (int i = 0; i < languageIcons.length; i++) {
          if (languageIcons[i] == null) {
            languageIcons[i] = AssetLoader.getInstance().loadImage("Language_" + i + ".png");
          }
          if (selectedLanguageIcons[i] == null) {
            selectedLanguageIcons[i] = AssetLoader.getInstance().loadImage("SLanguage_" + i + ".png");
          }
        }

        // ── Pause icons (pause widget) ──────────
        for (int i = 0; i < pauseIcons.length; i++) {
          if (pauseIcons[i] == null) {
            pauseIcons[i] = AssetLoader.getInstance().loadImage("Pause_" + i + ".png");
          }
          if (selectedPauseIcons[i] == null) {
            selectedPauseIcons[i] = AssetLoader.getInstance().loadImage("SPause_" + i + ".png");
          }
        }

        // The plain and selected reset icons use separate loops, so each loop runs over its own
        // array's length.
        for (int i = 0; i < resetIcons.length; i++) {
          if (resetIcons[i] == null) {
            resetIcons[i] = AssetLoader.getInstance().loadImage("Reset_" + i + ".png");
          }
        }
        for (int i = 0; i < selectedResetIcons.length; i++) {
          if (selectedResetIcons[i] == null) {
            selectedResetIcons[i] = AssetLoader.getInstance().loadImage("SReset_" + i + ".png");
          }
        }

        break;

      // ── Main menu screen icons ──────────────────────────────
      case 2:
        // The selected lookup uses the same index as the plain one, which relies on both arrays
        // having five slots.
        for (int i = 0; i < mainMenuIcons.length; i++) {
          if (mainMenuIcons[i] == null) {
            mainMenuIcons[i] = AssetLoader.getInstance().loadImage("MainMenu_" + i + ".png");
          }
          if (selectedMainMenuIcons[i] == null) {
            selectedMainMenuIcons[i] = AssetLoader.getInstance().loadImage("SMainMenu_" + i + ".png");
          }
        }
        for (int i = 0; i < settingIcons.length; i++) {
          if (settingIcons[i] == null) {
            settingIcons[i] = AssetLoader.getInstance().loadImage("Setting_" + i + ".png");
          }
          if (selectedSettingIcons[i] == null) {
            selectedSettingIcons[i] = AssetLoader.getInstance().loadImage("SSetting_" + i + ".png");
          }
        }
        for (int i = 0; i < shopIcons.length; i++) {
          if (shopIcons[i] == null) {
            shopIcons[i] = AssetLoader.getInstance().loadImage("Shop_" + i + ".png");
          }
          if (selectedShopIcons[i] == null) {
            selectedShopIcons[i] = AssetLoader.getInstance().loadImage("SShop_" + i + ".png");
          }
        }
        // Shop panel backgrounds (menu screen)


        for (int i = 0; i < shopPanels.length; i++) {
          // These names have no underscore: shop_panel0.png and shop_panel1.png.
          if (shopPanels[i] == null) {
            shopPanels[i] = AssetLoader.getInstance().loadImage("shop_panel" + i + ".png");
          }
        }
        break;

      // ── In-game state ─────────────────────────────────
      case 3:
        // Pause icons are also loaded in state 1; the null guards in the loop below make it a
        // no-op when that state has already run.
        if (pauseRskImage == null) {
          pauseRskImage = AssetLoader.getInstance().loadImage("pause_rsk.png");
        }
        // Pause icons & selected pause icons
        for (int i = 0; i < pauseIcons.length; i++) {
          if (pauseIcons[i] == null) {
            pauseIcons[i] = AssetLoader.getInstance().loadImage("Pause_" + i + ".png");
          }
          if (selectedPauseIcons[i] == null) {
            selectedPauseIcons[i] = AssetLoader.getInstance().loadImage("SPause_" + i + ".png");
          }
        }

        // ── Block skin (keyed by GameScreen.blockTheme) ──────────────
        loadBlockImages(GameScreen.blockTheme);

        // HUD + car sprites


        for (int i = 0; i < hudImages.length; i++) {
          // The block skin is taken from GameScreen.blockTheme just above, before the HUD and car
          // images are loaded.
          if (hudImages[i] == null) {
            hudImages[i] = AssetLoader.getInstance().loadImage("hud_" + i + ".png");
          }
        }
        for (int i = 0; i < carImages.length; i++) {
          if (carImages[i] == null) {
            carImages[i] = AssetLoader.getInstance().loadImage("car" + i + ".png");
          }
        }

        // ── Collectable coin sprite sheet ───────────────────
        if (coinsSheet == null) {
          // The coin sheet is built only once; later calls skip it while the field stays non-null.
          coinsSheet = new SpriteSheet(readResource("coins.ajo"),
              -1, true);
          AssetLoader.getInstance();
          // The timeline instance itself is not kept
          new Timeline(coinsSheet);
        }

        // ── Block-break animation sheet ──────────────────────
        if (blockBreakSheet == null) {

          blockBreakSheet = new SpriteSheet(readResource("block1_break.ajo"),
              -1, true
          );
          AssetLoader.getInstance();
          new Timeline(blockBreakSheet);

        }

        break;

      default:
        break;
    }
  }

  /**
   * Reads the raw bytes of a resource, retrying up to 10 times on an Error.
   *
   * @param resourceName e.g. "coins.ajo"
   */
  public static final byte[] readResource(String resourceName) {
    // Stays null if all ten attempts throw an Error, so callers can receive null.
    byte[] data = null;
    int attempts = 0;

    // Only Error is caught and counted; any Exception from readBytes leaves the loop and
    // propagates to the caller, while a successful read breaks out at once.
    while (attempts < 10) {
      try {
        data = AssetLoader.getInstance().readBytes(resourceName);
        break;
      } catch (Error err) {
        attempts++;
      }
    }
    return data;
  }

  /**
   * Unloads the block-break sheet, the block tiles, the hard tiles and the base tile of
   * {@code skinVariant}.
   */
  public static void clearBlockImages(int skinVariant) {
    // skinVariant indexes baseTiles, so it must be 0 to 3; the break sheet and all three block
    // tiles are dropped whatever the variant.
    blockBreakSheet = null;
    for (int i = 0; i < blockTiles.length; i++) {
      if (blockTiles[i] != null) {
        blockTiles[i] = null;
      }
    }


    if (baseTiles[skinVariant] != null) {
      baseTiles[skinVariant] = null;
    }

    // Hard tiles are cleared too even though their files do not depend on the skin, so the next
    // loadBlockImages reads all eight again.
    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < 2; c++) {
        if (hardTiles[r][c] != null) {
          hardTiles[r][c] = null;
        }
      }
    }
  }

  /**
   * Loads block images for the given skin variant.
   */
  public static void loadBlockImages(int skinVariant) {
    // ── Block-break animation for selected block type ───────────────
    if (blockBreakSheet == null) {
      // The break file number is one more than the variant, computed arithmetically inside the
      // parentheses: variant 2 gives block3_break.ajo.
      blockBreakSheet = new SpriteSheet(readResource("block" + (skinVariant + 1) + "_break.ajo"),
          -1, true);
      AssetLoader.getInstance();
      new Timeline(blockBreakSheet);
    }

    // ── Standard block tiles ──────────────────
    for (int i = 0; i < blockTiles.length; i++) {

      if (blockTiles[i] == null) {
        // Both numbers are appended as text, not added: variant 2 and slot 1 give block_T21.png.
        blockTiles[i] = AssetLoader.getInstance().loadImage("block_T" + skinVariant + i + ".png");
      }
    }
    if (baseTiles[skinVariant] == null) {

      // Only this variant's base slot is filled; base tiles of other variants loaded earlier stay
      // in memory until cleared.
      baseTiles[skinVariant] = AssetLoader.getInstance().loadImage("base_T" + skinVariant + ".png");
    }


    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < 2; c++) {
        if (hardTiles[r][c] == null) {
          // Row then column digits are appended, so row 3 column 1 gives Hard_31.png.
          hardTiles[r][c] = AssetLoader.getInstance().loadImage(
              "Hard_" + r + c + ".png");
        }
      }
    }
  }
}
