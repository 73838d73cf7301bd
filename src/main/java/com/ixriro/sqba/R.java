package com.ixriro.sqba;

public final class R {
  private R() {}

  public static final class attr {
    public static final int exampleColor = 0x7f0301c1;
    public static final int exampleDimension = 0x7f0301c2;
    public static final int exampleDrawable = 0x7f0301c3;
    public static final int exampleString = 0x7f0301c4;

    private attr() {}
  }

  public static final class color {
    public static final int black = 0x7f050021;
    public static final int gray_400 = 0x7f05005e;
    public static final int green = 0x7f05005f;
    public static final int light_blue_400 = 0x7f050062;
    public static final int light_blue_600 = 0x7f050063;
    public static final int purple_200 = 0x7f0502de;
    public static final int purple_500 = 0x7f0502df;
    public static final int purple_700 = 0x7f0502e0;
    public static final int red = 0x7f0502e1;
    public static final int teal_200 = 0x7f0502ee;
    public static final int teal_700 = 0x7f0502ef;
    public static final int white = 0x7f0502f2;
    public static final int yellow = 0x7f0502f3;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f060051;
    public static final int activity_vertical_margin = 0x7f060052;
    public static final int appbar_padding = 0x7f060053;
    public static final int appbar_padding_top = 0x7f060054;
    public static final int fab_margin = 0x7f060094;
    public static final int height_of_app_bar = 0x7f060098;
    public static final int text_margin = 0x7f06031a;

    private dimen() {}
  }

  public static final class drawable {
    public static final int amandine_beye = 0x7f070078;
    public static final int heart_closed = 0x7f070088;
    public static final int heart_open = 0x7f070089;
    public static final int ic_dashboard_black_24dp = 0x7f070093;
    public static final int ic_home_black_24dp = 0x7f070094;
    public static final int ic_launcher_background = 0x7f070096;
    public static final int ic_launcher_foreground = 0x7f070097;
    public static final int ic_notifications_black_24dp = 0x7f07009f;
    public static final int ic_outline_delete_24 = 0x7f0700a0;
    public static final int sqba_2024_background = 0x7f0700ea;
    public static final int sqba_logo = 0x7f0700eb;
    public static final int website = 0x7f0700ef;

    private drawable() {}
  }

  public static final class id {
    public static final int button1 = 0x7f080063;
    public static final int button2 = 0x7f080064;
    public static final int button3 = 0x7f080065;
    public static final int button4 = 0x7f080066;
    public static final int button5 = 0x7f080067;
    public static final int button6 = 0x7f080068;
    public static final int button7 = 0x7f080069;
    public static final int button8 = 0x7f08006a;
    public static final int container = 0x7f080085;

    
    public static final int fab = 0x7f0800be;
    public static final int fravourites = 0x7f0800ce;
    public static final int horizontalScrollView = 0x7f0800df;
    public static final int linearLayout = 0x7f0800f9;
    public static final int listView = 0x7f0800fb;
    public static final int listView3 = 0x7f0800fc;
    public static final int main_container = 0x7f080101;
    public static final int mobile_navigation = 0x7f08011e;
    public static final int nav_host_fragment_activity_main = 0x7f08013f;
    public static final int nav_view = 0x7f080141;
    public static final int navigation_dashboard = 0x7f080148;
    public static final int navigation_home = 0x7f08014a;
    public static final int navigation_notifications = 0x7f08014b;
    public static final int progressBar = 0x7f08017a;
    public static final int text_home = 0x7f0801dd;
    public static final int thumbnail = 0x7f0801e7;
    public static final int ticketButton = 0x7f0801e8;
    public static final int tvDesc = 0x7f0801f9;
    public static final int tvDesc2 = 0x7f0801fa;
    public static final int tvEvent = 0x7f0801fb;
    public static final int tvGenre = 0x7f0801fc;
    public static final int tvItems = 0x7f0801fd;
    public static final int tvLineup = 0x7f0801fe;
    public static final int tvName = 0x7f0801ff;
    public static final int tvPrice = 0x7f080200;
    public static final int tvSlot = 0x7f080201;
    public static final int tvVenue = 0x7f080202;
    public static final int underLine = 0x7f080204;
    public static final int wv_DCMF = 0x7f080219;

    private id() {}
  }

  public static final class layout {
    public static final int activity_artist = 0x7f0b001c;
    public static final int activity_event = 0x7f0b001d;
    public static final int activity_main = 0x7f0b001e;
    public static final int activity_web = 0x7f0b001f;
    public static final int adapter_layout = 0x7f0b0020;

    
    public static final int adapter_layout2 = 0x7f0b0021;

    
    public static final int adapter_layout3 = 0x7f0b0022;

    
    public static final int fragment_artist = 0x7f0b0033;
    public static final int fragment_artist_main = 0x7f0b0034;
    public static final int fragment_event = 0x7f0b0035;
    public static final int fragment_event_main = 0x7f0b0036;
    public static final int fragment_favourites = 0x7f0b0037;
    public static final int fragment_home = 0x7f0b0038;
    public static final int fragment_web = 0x7f0b0039;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f0f0000;

    private navigation() {}
  }

  public static final class string {
    public static final int app_name = 0x7f11001c;
    public static final int title_dashboard = 0x7f1100ac;
    public static final int title_home = 0x7f1100ad;
    public static final int title_notifications = 0x7f1100ae;

    private string() {}
  }

  public static final class style {
    public static final int Theme_SQBA = 0x7f120271;
    public static final int Widget_Theme_MyApplication_MyView = 0x7f12045c;

    private style() {}
  }

  public static final class styleable {
    public static final int PagerAdapter_exampleColor = 0x00000000;
    public static final int PagerAdapter_exampleDimension = 0x00000001;
    public static final int PagerAdapter_exampleDrawable = 0x00000002;
    public static final int PagerAdapter_exampleString = 0x00000003;
    public static final int[] PagerAdapter = { 0x7f0301c1, 0x7f0301c2, 0x7f0301c3, 0x7f0301c4 };

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;

    private xml() {}
  }
}
