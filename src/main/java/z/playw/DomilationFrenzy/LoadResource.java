/*
 * Holds the game's images, fonts, animations and sound ids in static fields and fills them on
 * demand. getResource(screen) loads one group for each screen number 0 to 3, and each image, font
 * and animation load is guarded by a null check, so calling it again only fills empty slots. Raw
 * files for fonts and animations come through loadRes, which retries on Error, and cleanCache is
 * called with each file's name once it has been turned into an object. LoadTheme and UnLoadTheme
 * handle the theme-dependent block art, and screen group 3 loads the theme set in
 * MainCanvas.ThemeSelected.
 */
package z.playw.DomilationFrenzy;

import javax.microedition.lcdui.Image;

import z.playw.j2me.graphics.PWAnimPlayer;
import z.playw.j2me.graphics.PWPiFont;
import z.playw.j2me.graphics.ZedAnimation;
import z.playw.j2me.util.PWScreenToolbox;
import z.playw.j2me.util.PWSoundbox3;

public class LoadResource {

    ////////////////////////////Game Background////////////////////////////////
    public static Image s_staticBackgroundImage = null;
    public static Image s_bgLayerOne = null;
    public static Image s_bgLayerTwo = null;
    public static Image s_bgLayerThree = null;
    public static Image s_bgLayerFour = null;
    public static Image s_train = null;

    ////////////////////////////GAME///////////////////////////////////////////
    public static ZedAnimation s_Frenzy;
    public static PWAnimPlayer s_PFrenzy;
    public static ZedAnimation s_block1break;
    public static PWAnimPlayer s_Pblock1break;

    /**
     * Three block images for the loaded theme, filled by LoadTheme and cleared by UnLoadTheme.
     */
    public static  Image s_block[] = {null, null, null};
    /**
     * A four by two grid. LoadTheme and UnLoadTheme walk it with the literal bounds 4 and 2, so
     * resizing it means changing those loops too.
     */
    public static  Image Hard_block[][] = {{null, null},
                                            {null, null},
                                            {null, null},
                                            {null, null}};

    public static ZedAnimation woodencut;

    public static ZedAnimation Coin;
    public static PWAnimPlayer ZPCoin;

    /////////////////////////////Menu///////////////////////////////////////////
    public static Image Image_MenuMain[] = {null, null, null, null, null};
    public static Image Image_MenuSetting[] = {null, null, null, null};
    public static Image Image_MenuShop[] = {null, null};

    public static Image Image_SMenuMain[] = {null, null, null, null, null};
    public static Image Image_SMenuSetting[] = {null, null, null, null};
    public static Image Image_SMenuShop[] = {null, null};

    /////////////////////////////PAUSE///////////////////////////////////////////
    public static Image Image_Pause[] = {null, null, null, null};
    public static Image Image_SPause[] = {null, null, null, null};

    public static Image Image_Language[] = {null, null, null, null, null};
    public static Image Image_SLanguage[] = {null, null, null, null, null};

    public static Image Image_Sound[] = {null, null};
    public static Image Image_SSound[] = {null, null};

    public static Image MenuPanel = null;

    public static Image Image_SoundOn[] = {null, null};
    public static Image Image_SoundOff[] = {null, null};

    public static Image Pause_Rsk = null;
    //////////////////////////////////SPLASH///////////////////////////////////
    public static Image Splash = null;
    public static Image SplashTitle = null;

    /////////////////////////CMenu/////////////////////////////////////////////
    public static Image[] Base = {null, null, null, null};
    
    public static Image[] CMenuPanel = {null, null, null};
    public static Image InfoMenuPanel = null;
    public static Image[] Vehicle = {null, null, null, null};
    public static Image[] Confirmation = {null, null};
    public static Image[] SConfirmation = {null, null};

     ///////////////////////////////// HUD ////////////////////////////////////////
    public static Image[] hud = {null, null, null, null, null};
    //////////////////////////////Shop///////////////////////////////////////////
    public static Image ShopBg = null;
    public static Image[] shop_panel = {null, null};
    public static Image[] shop_Player = {null, null, null, null, null, null};
    public static Image[] shop_Bg = {null, null, null, null};
    public static Image Back = null;
    public static Image Select = null;

    //////////////////////////////////Font/////////////////////////////////
    public static PWPiFont bigfont = null;
    public static PWPiFont mediumfont = null;
    public static PWPiFont smallfont = null;
    /////////////////////////////Arrow/////////////////////////////////////
    public static Image[] Arrow = {null, null};
    public static Image[] ArrowUD = {null, null};
    
    public static Image Lock = null;
    //////////////////////Sound////////////////////////////////////////////
    public static int SoundMainMenu;

    public static int SoundGame;

    /**
     * Group 0 loads the Back and Select images, panels, splash, fonts and music. Group 1 loads the
     * menu panel, arrows, shop art, sound, language, pause and confirmation images. Group 2 loads
     * the main, setting and shop menu entries and the shop panels. Group 3 loads the in-game art.
     * Any other number loads nothing.
     */
    public static void getResource(int screen) {
        switch (screen) {
            case 0:
                if (Back == null) {
                    Back = PWScreenToolbox.get().getImage("Sback.png");
                }

                if (Select == null) {
                    Select = PWScreenToolbox.get().getImage("SSelect.png");
                }

                for (int i = 0; i < CMenuPanel.length; i++) {
                    if (CMenuPanel[i] == null) {
                        CMenuPanel[i] = PWScreenToolbox.get().getImage("Cmenu-panel_" + i + ".png");
                    }
                }
                if (Splash == null) {
                    Splash = PWScreenToolbox.get().getImage("splash.png");
                }
                if (SplashTitle == null) {
                    SplashTitle = PWScreenToolbox.get().getImage("splash_title.png");
                }
                if (bigfont == null) {
                    // loadRes returns null after ten failed attempts, and its result goes straight
                    // to the font constructor.
                    bigfont = new PWPiFont(loadRes("bigfont.ajo"), -1);
                    PWScreenToolbox.get().cleanCache("bigfont.ajo");
                }
                if (mediumfont == null) {
                    mediumfont = new PWPiFont(loadRes("mediumfont.ajo"), -1);
                    PWScreenToolbox.get().cleanCache("mediumfont.ajo");
                }
                if (smallfont == null) {
                    smallfont = new PWPiFont(loadRes("smallfont.ajo"), -1);
                    PWScreenToolbox.get().cleanCache("smallfont.ajo");
                }

                // Unlike the images, the two sounds are not null-guarded. Each call with screen 0
                // loads both files again and replaces the stored ids.
                SoundMainMenu = PWSoundbox3.get().load("mainmenu.mid", 0, true);
                PWScreenToolbox.get().cleanCache("mainmenu.mid");

                SoundGame = PWSoundbox3.get().load("game.mid", 1, true);
                PWScreenToolbox.get().cleanCache("game.mid");
                break;
            case 1:
                if (MenuPanel == null) {
                    MenuPanel = PWScreenToolbox.get().getImage("menu-panel.png");
                }
                if (ShopBg == null) {
                    ShopBg = PWScreenToolbox.get().getImage("shopbg.png");
                }
                // Arrow files are named arrow_0.png and arrow_1.png, while ArrowUD uses arrow0.png
                // and arrow1.png; the underscore is the only thing that keeps the two sets apart.
                for (int i = 0; i < Arrow.length; i++) {
                    if (Arrow[i] == null) {
                        Arrow[i] = PWScreenToolbox.get().getImage("arrow_" + i + ".png");
                    }
                }
                for (int i = 0; i < ArrowUD.length; i++) {
                    if (ArrowUD[i] == null) {
                        ArrowUD[i] = PWScreenToolbox.get().getImage("arrow" + i + ".png");
                    }
                }
                if (Lock == null) {
                    Lock = PWScreenToolbox.get().getImage("lock.png");
                }
                for (int i = 0; i < shop_Player.length; i++) {
                    if (shop_Player[i] == null) {
                        shop_Player[i] = PWScreenToolbox.get().getImage("Player_" + i + ".png");
                    }
                }
                for (int i = 0; i < shop_Bg.length; i++) {
                    if (shop_Bg[i] == null) {
                        shop_Bg[i] = PWScreenToolbox.get().getImage("bg" + i + ".png");
                    }
                }

                for (int i = 0; i < Image_Sound.length; i++) {
                    if (Image_Sound[i] == null) {
                        Image_Sound[i] = PWScreenToolbox.get().getImage("Sound_" + i + ".png");
                    }
                    if (Image_SSound[i] == null) {
                        Image_SSound[i] = PWScreenToolbox.get().getImage("SSound_" + i + ".png");
                    }
                }

                // Image_SoundOn pairs the _0 files and Image_SoundOff the _1 files that the loop
                // above also loads into Image_Sound and Image_SSound. In each pair the plain image
                // is at index 0 and the S-prefixed one at index 1.
                if (Image_SoundOn[0] == null) {
                    Image_SoundOn[0] = PWScreenToolbox.get().getImage("Sound_0.png");
                }
                if (Image_SoundOn[1] == null) {
                    Image_SoundOn[1] = PWScreenToolbox.get().getImage("SSound_0.png");
                }

                if (Image_SoundOff[0] == null) {
                    Image_SoundOff[0] = PWScreenToolbox.get().getImage("Sound_1.png");
                }
                if (Image_SoundOff[1] == null) {
                    Image_SoundOff[1] = PWScreenToolbox.get().getImage("SSound_1.png");
                }

                for (int i = 0; i < Image_Language.length; i++) {
                    if (Image_Language[i] == null) {
                        Image_Language[i] = PWScreenToolbox.get().getImage("Language_" + i + ".png");
                    }
                    if (Image_SLanguage[i] == null) {
                        Image_SLanguage[i] = PWScreenToolbox.get().getImage("SLanguage_" + i + ".png");
                    }
                }
                
                // Group 3 loads the pause images too. Whichever group runs first fills them, and
                // the other finds them already set.
                for (int i = 0; i < Image_Pause.length; i++) {
                    if (Image_Pause[i] == null) {
                        Image_Pause[i] = PWScreenToolbox.get().getImage("Pause_" + i + ".png");
                    }
                    if (Image_SPause[i] == null) {
                        Image_SPause[i] = PWScreenToolbox.get().getImage("SPause_" + i + ".png");
                    }
                }
                
                // Both confirmation arrays load the Reset_ file set, one plain and one S-prefixed.
                for (int i = 0; i < Confirmation.length; i++) {
                    if (Confirmation[i] == null) {
                        Confirmation[i] = PWScreenToolbox.get().getImage("Reset_" + i + ".png");
                    }
                }
                
                 for (int i = 0; i < SConfirmation.length; i++) {
                    if (SConfirmation[i] == null) {
                        SConfirmation[i] = PWScreenToolbox.get().getImage("SReset_" + i + ".png");
                    }
                }
                break;
            case 2:
                for (int i = 0; i < Image_MenuMain.length; i++) {
                    if (Image_MenuMain[i] == null) {
                        Image_MenuMain[i] = PWScreenToolbox.get().getImage("MainMenu_" + i + ".png");
                    }
                    if (Image_SMenuMain[i] == null) {
                        Image_SMenuMain[i] = PWScreenToolbox.get().getImage("SMainMenu_" + i + ".png");
                    }

                }

                for (int i = 0; i < Image_MenuSetting.length; i++) {
                    if (Image_MenuSetting[i] == null) {
                        Image_MenuSetting[i] = PWScreenToolbox.get().getImage("Setting_" + i + ".png");
                    }
                    if (Image_SMenuSetting[i] == null) {
                        Image_SMenuSetting[i] = PWScreenToolbox.get().getImage("SSetting_" + i + ".png");
                    }
                }

                for (int i = 0; i < Image_MenuShop.length; i++) {
                    if (Image_MenuShop[i] == null) {
                        Image_MenuShop[i] = PWScreenToolbox.get().getImage("Shop_" + i + ".png");
                    }
                    if (Image_SMenuShop[i] == null) {
                        Image_SMenuShop[i] = PWScreenToolbox.get().getImage("SShop_" + i + ".png");
                    }
                }

                for (int i = 0; i < shop_panel.length; i++) {
                    if (shop_panel[i] == null) {
                        shop_panel[i] = PWScreenToolbox.get().getImage("shop_panel" + i + ".png");
                    }
                }

                break;
            case 3:
                if (Pause_Rsk == null) {
                    Pause_Rsk = PWScreenToolbox.get().getImage("pause_rsk.png");
                }

                for (int i = 0; i < Image_Pause.length; i++) {
                    if (Image_Pause[i] == null) {
                        Image_Pause[i] = PWScreenToolbox.get().getImage("Pause_" + i + ".png");
                    }
                    if (Image_SPause[i] == null) {
                        Image_SPause[i] = PWScreenToolbox.get().getImage("SPause_" + i + ".png");
                    }
                }

               // Runs first in this group and loads the break animation and block art for
               // MainCanvas.ThemeSelected. If a different theme was loaded before, UnLoadTheme
               // must have been called with that theme, or the old art stays in place.
               LoadResource.LoadTheme(MainCanvas.ThemeSelected);
                for (int i = 0; i < hud.length; i++) {
                    if (hud[i] == null) {
                        hud[i] = PWScreenToolbox.get().getImage("hud_" + i + ".png");
                    }
                }

                for (int i = 0; i < Vehicle.length; i++) {
                    if (Vehicle[i] == null) {
                        Vehicle[i] = PWScreenToolbox.get().getImage("car" + i + ".png");
                    }
                }
                // The coin player is created only here, together with its animation, so ZPCoin
                // stays null until group 3 has run.
                if (Coin == null) {

                    Coin = new ZedAnimation(loadRes("coins.ajo"), -1, true);
                    PWScreenToolbox.get().cleanCache("coins.ajo");
                    ZPCoin = new PWAnimPlayer(Coin);
                }

                if (s_block1break == null) {
                    s_block1break = new ZedAnimation(loadRes("block1_break.ajo"), -1, true);
                    PWScreenToolbox.get().cleanCache("block1_break.ajo");
                    s_Pblock1break = new PWAnimPlayer(s_block1break);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tries to read the file up to MAX_LOOPS (10) times and retries only when the read throws an
     * Error, such as OutOfMemoryError. An Exception is not caught and passes to the caller. On the
     * first success the loop breaks and returns the bytes; if all ten attempts throw, res is still
     * null and null is returned.
     */
    public static final byte[] loadRes(String fileName) {
        byte res[] = null;
        final int MAX_LOOPS = 10;
        int loopCount = 0;
        while (loopCount < MAX_LOOPS) {
            try {
                res = PWScreenToolbox.get().getResource(fileName);
                break;
            } catch (Error E) {
                loopCount++;
            }
        }
        return res;
    }

    /**
     * Clears the block images, all Hard_block images and Base[themeNo], so the next LoadTheme
     * loads them again. themeNo must be the theme that was loaded, or that theme's Base image
     * stays held. The break animation is cleared too.
     */
    public static void UnLoadTheme(int themeNo) {
        // s_block1break must be null so that LoadTheme builds the break animation for the next
        // theme. s_Pblock1break is left as it is here and is replaced in LoadTheme along with the
        // animation.
        s_block1break = null;
        for (int i = 0; i < s_block.length; i++) {
            if (s_block[i] != null) {
                s_block[i] = null;
            }
        }
        
        // A themeNo outside 0 to 3 throws ArrayIndexOutOfBoundsException here, after the block
        // images have already been cleared.
        if (Base[themeNo] != null) {
            Base[themeNo] = null;
        }
        
        // Hard_block file names do not depend on the theme, but they are still cleared here and
        // loaded again by LoadTheme.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                if (Hard_block[i][j] != null) {
                    Hard_block[i][j] = null;
                }
            }
        }
    }

    /**
     * Loads the theme's break animation, three block images and base image, plus the shared
     * Hard_block images, each only if its slot is null. Filled slots keep what they hold, so
     * switching themes needs UnLoadTheme(oldTheme) first. For themeNo 2 the files are
     * block3_break.ajo, block_T20.png to block_T22.png and base_T2.png.
     */
    public static void LoadTheme(int themeNo) {
      if (s_block1break == null) {
            // The parentheses make themeNo + 1 an addition before the string is joined, so theme 0
            // reads block1_break.ajo.
            s_block1break = new ZedAnimation(loadRes("block" + (themeNo + 1) + "_break.ajo"), -1, true);
            PWScreenToolbox.get().cleanCache("block" + (themeNo + 1) + "_break.ajo");
            s_Pblock1break = new PWAnimPlayer(s_block1break);
        }
        for (int i = 0; i < s_block.length; i++) {
            if (s_block[i] == null) {
               // Here themeNo and i are appended as separate digits, not added: theme 1 and block
               // 2 give block_T12.png.
               s_block[i] = PWScreenToolbox.get().getImage("block_T" + themeNo + i + ".png");
            }
        }

        if (Base[themeNo] == null) {
            Base[themeNo] = PWScreenToolbox.get().getImage("base_T" + themeNo + ".png");
        }
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                if (Hard_block[i][j] == null) {
                    // The same concatenation applies here: i=3 and j=1 give Hard_31.png.
                    Hard_block[i][j] = PWScreenToolbox.get().getImage("Hard_" + i + j + ".png");
                }
            }
        }

        switch (themeNo) {
            default:
                break;
        }

    }
}
