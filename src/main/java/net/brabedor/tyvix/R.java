package net.brabedor.tyvix;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int chip_category_bg = 0x7f06002f;

    public static final int chip_category_text = 0x7f060030;
  }

  public static final class drawable {
    private drawable() {}

    public static final int btn_dialog_cancel = 0x7f08007d;

    public static final int btn_dialog_exit = 0x7f08007e;

    public static final int exit_card_bg = 0x7f080088;

    public static final int item_channel_badge_bg = 0x7f0800ed;

    public static final int item_channel_bg = 0x7f0800ee;

    public static final int item_channel_highlight = 0x7f0800ef;

    public static final int logo_placeholder = 0x7f0800f0;

    public static final int osd_banner_bg = 0x7f080139;

    public static final int osd_live_badge = 0x7f08013a;

    public static final int promo_card_bg = 0x7f08013b;

    public static final int update_progress_bar = 0x7f08013f;
  }

  public static final class id {
    private id() {}

    public static final int btnCancelExit = 0x7f0a0066;

    public static final int btnConfirmExit = 0x7f0a0067;

    public static final int btnUpdateDownload = 0x7f0a0068;

    public static final int btnUpdateLater = 0x7f0a0069;

    public static final int categoryChipGroup = 0x7f0a0070;

    public static final int drawerChannelList = 0x7f0a00b0;

    public static final int exitOverlay = 0x7f0a00c1;

    public static final int itemChannelCategory = 0x7f0a0129;

    public static final int itemChannelLogo = 0x7f0a012a;

    public static final int itemChannelName = 0x7f0a012b;

    public static final int itemChannelNumber = 0x7f0a012c;

    public static final int ivBannerLogo = 0x7f0a012e;

    public static final int loadingIndicator = 0x7f0a013b;

    public static final int pbUpdateDownload = 0x7f0a01aa;

    public static final int playerView = 0x7f0a01ae;

    public static final int promoActionButton = 0x7f0a01b5;

    public static final int promoImage = 0x7f0a01b6;

    public static final int promoMessage = 0x7f0a01b7;

    public static final int promoOverlay = 0x7f0a01b8;

    public static final int promoTitle = 0x7f0a01b9;

    public static final int recyclerViewChannels = 0x7f0a01bd;

    public static final int rootContainer = 0x7f0a01c4;

    public static final int tvAppVersion = 0x7f0a0239;

    public static final int tvBannerLive = 0x7f0a023a;

    public static final int tvChannelCategory = 0x7f0a023b;

    public static final int tvChannelNumber = 0x7f0a023c;

    public static final int tvChannelTitle = 0x7f0a023d;

    public static final int tvInfoBanner = 0x7f0a023e;

    public static final int tvUpdateChangelog = 0x7f0a023f;

    public static final int tvUpdateDownloadStatus = 0x7f0a0240;

    public static final int tvUpdateTitle = 0x7f0a0241;

    public static final int tvUpdateVersionTag = 0x7f0a0242;

    public static final int updateOverlay = 0x7f0a0247;

    public static final int updateProgressContainer = 0x7f0a0248;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0d001c;

    public static final int item_category_chip = 0x7f0d0039;

    public static final int item_channel = 0x7f0d003a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_round = 0x7f0f0001;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f11001c;

    public static final int category_all = 0x7f11002b;

    public static final int channel_logo_desc = 0x7f11002c;

    public static final int channel_number_format = 0x7f11002d;

    public static final int exit_cancel = 0x7f110034;

    public static final int exit_confirm = 0x7f110035;

    public static final int exit_message = 0x7f110036;

    public static final int exit_title = 0x7f110037;

    public static final int live_badge = 0x7f110072;

    public static final int promo_action_desc = 0x7f1100dc;

    public static final int promo_default_action = 0x7f1100dd;

    public static final int promo_image_desc = 0x7f1100de;

    public static final int update_available_title = 0x7f1100e6;

    public static final int update_download_action = 0x7f1100e7;

    public static final int update_downloading_action = 0x7f1100e8;

    public static final int update_install_action = 0x7f1100e9;

    public static final int update_later_action = 0x7f1100ea;
  }

  public static final class style {
    private style() {}

    public static final int Theme_Tyvix = 0x7f120299;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths = 0x7f140000;
  }
}
