/*
 * Resolves Android layout resources to the data-binding classes that wrap them. A layout resource
 * id given to getDataBinder is first turned by INTERNAL_LAYOUT_ID_LOOKUP into a dense internal
 * number from 1 to 132. A switch on that number then checks that the root view carries the exact
 * tag string expected for that layout, and only then builds the matching ViewDataBinding subclass.
 * getLayoutId goes the other way, turning a root tag string back into a resource id through the
 * LayoutIdTags map. collectDependencies names three further mappers for layouts this class does
 * not know; for those layouts this class returns null.
 */
package com.dorritor.ja.catalogue;

import app.util.AppUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AccountBinding;
import app.binding.AccountMenuBinding;
import app.binding.AccountMenuBinding2;
import app.binding.AddToCartBinding;
import app.binding.AppBarDescriptionBinding;
import app.binding.AppBarFlutterBinding;
import app.binding.AppBarRecyclerBinding;
import app.binding.BannerBinding;
import app.binding.BottomNavBinding;
import app.binding.BottomNavigationBinding;
import app.binding.BottomNavigationWithSearchBinding;
import app.binding.BrightnessCardBinding;
import app.binding.ButtonGroupBinding;
import app.binding.CarouselListBinding;
import app.binding.CartBadgeBinding;
import app.binding.CatalogueItemBindingImpl;
import app.binding.CellBannerImageBinding;
import app.binding.CheckableMenuItemBinding;
import app.binding.CheckableMenuRowBinding;
import app.binding.ClickableImageBinding;
import app.binding.ClickableTextBinding;
import app.binding.CloseImageBinding;
import app.binding.CollapsingToolbarBinding;
import app.binding.CollapsingToolbarScreenBinding;
import app.binding.ConstraintBinding2;
import app.binding.ContainerItemBinding;
import app.binding.CoordinatorBinding2;
import app.binding.DialogAccessRestrictionBinding;
import app.binding.DialogBinding;
import app.binding.DialogStoreCheckinCompleteBinding;
import app.binding.EmptyStateBinding;
import app.binding.EmptyTextBinding;
import app.binding.ErrorButtonBinding;
import app.binding.ErrorButtonBinding2;
import app.binding.ErrorTextBinding;
import app.binding.ErrorTextBinding2;
import app.binding.FabBinding;
import app.binding.FashionTasteBinding;
import app.binding.FavoriteActionMenuBinding;
import app.binding.FavoriteColorBinding;
import app.binding.FavoriteItemBinding;
import app.binding.FavoritesListBinding;
import app.binding.FlowerCheckBinding;
import app.binding.FlutterActivityBinding;
import app.binding.FrameBinding2;
import app.binding.FrameBinding3;
import app.binding.FrameContainerBinding;
import app.binding.FrameContainerBinding2;
import app.binding.FrameContainerBinding3;
import app.binding.FragmentMaintenanceModeBinding;
import app.binding.GenderMessageBinding;
import app.binding.GenderTabsBinding;
import app.binding.GuidelineProgressBinding;
import app.binding.IconItemBinding;
import app.binding.ImageGalleryBinding;
import app.binding.ImageOnlyBinding;
import app.binding.ImageRowBinding2;
import app.binding.ItemFrameBinding;
import app.binding.ItemsListBinding;
import app.binding.LabelBinding;
import app.binding.LayoutIqIconWithBadgeBinding;
import app.binding.LoginPromoBinding;
import app.binding.LogoutDialogBinding;
import app.binding.LogoutProductCardBinding;
import app.binding.LottieAnimationBinding;
import app.binding.MembershipBinding;
import app.binding.MembershipBinding2;
import app.binding.MembershipSwitchBinding;
import app.binding.MenuItemBinding;
import app.binding.NoticeBinding;
import app.binding.NotificationCheckBoxBinding;
import app.binding.OnboardingPushBinding;
import app.binding.PageCounterBinding;
import app.binding.PageTextBinding;
import app.binding.PaymentDialogBinding;
import app.binding.PriceItemBinding;
import app.binding.PriceItemBinding2;
import app.binding.PriceSummaryBinding;
import app.binding.PriceTagsBinding;
import app.binding.ProductCardBinding;
import app.binding.ProductDescriptionBinding;
import app.binding.ProductDetailBinding;
import app.binding.ProductDetailBinding3;
import app.binding.ProductItemBinding3;
import app.binding.ProductLabelsBinding;
import app.binding.QuantityListBinding;
import app.binding.RadioButtonBinding3;
import app.binding.RadioButtonItemBinding;
import app.binding.RadioItemBinding;
import app.binding.RadioItemBinding2;
import app.binding.RatingDialogBinding;
import app.binding.RecyclerBinding;
import app.binding.RecyclerBinding2;
import app.binding.RecyclerBinding3;
import app.binding.RecyclerListBinding2;
import app.binding.RecyclerListBinding3;
import app.binding.RootLayoutBinding;
import app.binding.SearchResultBinding;
import app.binding.SearchResultBinding2;
import app.binding.SectionsBinding;
import app.binding.SelectionItemBinding;
import app.binding.ServiceItemBinding;
import app.binding.ShimmerBinding;
import app.binding.SimilarItemBindingImpl;
import app.binding.SingleFrameBinding;
import app.binding.SizeItemBinding;
import app.binding.SpacerBinding;
import app.binding.SpacerTextBinding;
import app.binding.StatusBannerBinding;
import app.binding.StoreBinding;
import app.binding.StoreInventoryBinding;
import app.binding.SubCategoryListBinding;
import app.binding.SuggestionHeaderBinding;
import app.binding.TabbedPagerBinding;
import app.binding.TextBannerBinding;
import app.binding.TextBinding;
import app.binding.TextLabelBinding;
import app.binding.ThumbnailItemBinding;
import app.binding.ThumbnailListItemBinding;
import app.binding.TitleMessageBinding;
import app.binding.ToolTipBinding;
import app.binding.ToolbarBinding2;
import app.binding.ToolbarContainerBinding;
import app.binding.ToolbarRecyclerBinding;
import app.binding.ToolbarSearchBinding;
import app.binding.TrendingWordBinding;
import app.binding.ViewPagerBinding;
import app.binding.WebPageBinding;
import app.binding.WelcomeCouponDialogBinding;
import app.binding.WishlistCheckBoxBinding;
import app.binding.WishlistItemBinding;
import app.binding.WithdrawalScreenBinding;

/**
 * Extends the data-binding library's DataBinderMapper; the overrides below are final, so a
 * subclass cannot change how resource ids, tags and binding classes are matched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

      /**
       * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
       * key; getDataBinder relies on that to tell an unknown layout (0) from a known one (1 to
       * 132).
       */
      private static final int LAYOUT_ACTIVITYBOPUS = 1;

      /**
       * Values rise by one with no gaps and follow the alphabetical order of the layout file
       * names, so each prefix group (activity_, cell_, dialog_ and so on) occupies one contiguous
       * range.
       */
      private static final int LAYOUT_ACTIVITYDEEPLINK = 2;

      private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 3;

      private static final int LAYOUT_ACTIVITYHOME = 4;

      private static final int LAYOUT_ACTIVITYPERSONALIZEDSTORE = 5;

      private static final int LAYOUT_ACTIVITYSETTING = 6;

      private static final int LAYOUT_ACTIVITYSTARTUP = 7;

      private static final int LAYOUT_ACTIVITYSTOREMODEFLUTTER = 8;

      private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

      /**
       * Cell layouts take 10 through 56. Each constant is used both when filling
       * INTERNAL_LAYOUT_ID_LOOKUP and as a switch label, so renumbering stays consistent as long
       * as both places name the constant and never a literal.
       */
      private static final int LAYOUT_CELLACCOUNTMENUITEM = 10;

      private static final int LAYOUT_CELLACCOUNTMENUITEMWITHSUBTITLE = 11;

      private static final int LAYOUT_CELLACCOUNTMENUSECTIONHEADER = 12;

      private static final int LAYOUT_CELLAPPSETTINGMENUITEM = 13;

      private static final int LAYOUT_CELLBANNERIMAGE = 14;

      private static final int LAYOUT_CELLCART = 15;

      private static final int LAYOUT_CELLCATEGORYBANNER = 16;

      private static final int LAYOUT_CELLFAVORITEACTIONMENU = 17;

      private static final int LAYOUT_CELLFAVORITEACTIONMENULOADING = 18;

      private static final int LAYOUT_CELLFAVORITEFAILURE = 19;

      private static final int LAYOUT_CELLFAVORITEPRODUCT = 20;

      private static final int LAYOUT_CELLFAVORITEPRODUCTEMPTY = 21;

      private static final int LAYOUT_CELLFAVORITEPRODUCTPLACEHOLDER = 22;

      private static final int LAYOUT_CELLFAVORITESIZESKU = 23;

      private static final int LAYOUT_CELLFAVORITESKU = 24;

      private static final int LAYOUT_CELLFLOWERADDTOCARTDESCRIPTIONITEM = 25;

      private static final int LAYOUT_CELLFLOWERADDTOCARTSECTION = 26;

      private static final int LAYOUT_CELLIQCHATSETTINGMENUITEM = 27;

      private static final int LAYOUT_CELLLISTEMPTY = 28;

      private static final int LAYOUT_CELLLOADINGNOW = 29;

      private static final int LAYOUT_CELLMESSAGEEMPTY = 30;

      private static final int LAYOUT_CELLMESSAGEPLACEHOLDER = 31;

      private static final int LAYOUT_CELLNEWCATEGORYEMPTY = 32;

      /**
       * The four onboarding cells, 33 to 36, sit together only because of alphabetical ordering;
       * nothing in the lookup depends on their being adjacent.
       */
      private static final int LAYOUT_CELLNEWONBOARDINGCATEGORYITEM = 33;

      private static final int LAYOUT_CELLNEWONBOARDINGFASHIONTASTEHEADERITEM = 34;

      private static final int LAYOUT_CELLNEWONBOARDINGFASHIONTASTEITEM = 35;

      private static final int LAYOUT_CELLNEWONBOARDINGGENDERITEM = 36;

      private static final int LAYOUT_CELLOFFLINE = 37;

      private static final int LAYOUT_CELLORDERSTATUSEMPTY = 38;

      private static final int LAYOUT_CELLPRICEADDTOCART = 39;

      private static final int LAYOUT_CELLPRODUCTCATEGORYSEARCH = 40;

      private static final int LAYOUT_CELLPRODUCTCATEGORYSEARCHFAILURE = 41;

      private static final int LAYOUT_CELLPRODUCTCATEGORYSEARCHPLACEHOLDER = 42;

      private static final int LAYOUT_CELLPRODUCTITEMSTOREINVENTORYSTATUS = 43;

      private static final int LAYOUT_CELLPRODUCTPLACEHOLDER = 44;

      private static final int LAYOUT_CELLPRODUCTSIMILAR = 45;

      private static final int LAYOUT_CELLQUANTITYITEM = 46;

      private static final int LAYOUT_CELLQUERYRELAXATIONCONTENT = 47;

      private static final int LAYOUT_CELLSELECTABLEBOTTOMSHEET = 48;

      private static final int LAYOUT_CELLSHOPPINGPREFERENCEITEM = 49;

      private static final int LAYOUT_CELLSTATUSBARNOTCH = 50;

      private static final int LAYOUT_CELLSTOREEMPTY = 51;

      private static final int LAYOUT_CELLSTOREFAILURE = 52;

      private static final int LAYOUT_CELLSTYLEHINTRESULTEMPTYDESCRIPTION = 53;

      private static final int LAYOUT_CELLSUGGESTIONHEADER = 54;

      private static final int LAYOUT_CELLTRENDINGWORDS = 55;

      private static final int LAYOUT_CELLVIDEOSETTINGMENUITEM = 56;

      /**
       * content_search is the only layout with the content_ prefix, so it sits alone at 57 between
       * the last cell (56) and the first dialog (58).
       */
      private static final int LAYOUT_CONTENTSEARCH = 57;

      /**
       * Dialog and bottom-sheet layouts take 58 through 76.
       */
      private static final int LAYOUT_DIALOGACCESSRESTRICTION = 58;

      private static final int LAYOUT_DIALOGBACKINSTOCKREGISTERCOMPLETED = 59;

      private static final int LAYOUT_DIALOGCARTADDED = 60;

      private static final int LAYOUT_DIALOGFAVORITEACTIONMENU = 61;

      private static final int LAYOUT_DIALOGFAVORITESKUACTIONMENU = 62;

      private static final int LAYOUT_DIALOGFEEDBACK = 63;

      private static final int LAYOUT_DIALOGIMAGEONLY = 64;

      private static final int LAYOUT_DIALOGORDERANDPICKBOTTOMSHEET = 65;

      private static final int LAYOUT_DIALOGPAYSETTINGBOTTOMSHEET = 66;

      private static final int LAYOUT_DIALOGPICKUPSTORECHANGEBOTTOMSHEET = 67;

      private static final int LAYOUT_DIALOGPROMOTIONALINFOBANNER = 68;

      private static final int LAYOUT_DIALOGQUANTITY = 69;

      private static final int LAYOUT_DIALOGSELECTABLEBOTTOMSHEET = 70;

      private static final int LAYOUT_DIALOGSIMPLEMESSAGEBOTTOMSHEET = 71;

      private static final int LAYOUT_DIALOGSTORECHANGESKU = 72;

      private static final int LAYOUT_DIALOGSTORECHECKINCOMPLETE = 73;

      private static final int LAYOUT_DIALOGSTOREINVENTORYPURCHASE = 74;

      private static final int LAYOUT_DIALOGWELCOMECOUPONAPPEAL = 75;

      private static final int LAYOUT_DIALOGWITHDRAWPAYMENT = 76;

      /**
       * Fragment layouts take 77 through 98.
       */
      private static final int LAYOUT_FRAGMENTACCOUNTLOGOUT = 77;

      private static final int LAYOUT_FRAGMENTACCOUNTSETTING = 78;

      private static final int LAYOUT_FRAGMENTAPPSETTING = 79;

      private static final int LAYOUT_FRAGMENTCATEGORY = 80;

      private static final int LAYOUT_FRAGMENTCHILDCATEGORY = 81;

      private static final int LAYOUT_FRAGMENTCHILDCATEGORYCONTENT = 82;

      private static final int LAYOUT_FRAGMENTFAVORITE = 83;

      private static final int LAYOUT_FRAGMENTFAVORITEPRODUCTLIST = 84;

      private static final int LAYOUT_FRAGMENTFLUTTERNAVIGATION = 85;

      private static final int LAYOUT_FRAGMENTFORCEUPDATE = 86;

      private static final int LAYOUT_FRAGMENTIQCHATSETTING = 87;

      private static final int LAYOUT_FRAGMENTMAINTENANCEMODE = 88;

      private static final int LAYOUT_FRAGMENTNEWCATEGORYCONTENT = 89;

      private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGRECHECK = 90;

      private static final int LAYOUT_FRAGMENTPDPLAYOUT = 91;

      private static final int LAYOUT_FRAGMENTPERMISSION = 92;

      private static final int LAYOUT_FRAGMENTPERSONALIZEDSTORE = 93;

      private static final int LAYOUT_FRAGMENTSHOPPINGPREFERENCESETTING = 94;

      private static final int LAYOUT_FRAGMENTSTORESELECTION = 95;

      private static final int LAYOUT_FRAGMENTVIDEOSETTING = 96;

      private static final int LAYOUT_FRAGMENTWEB = 97;

      private static final int LAYOUT_FRAGMENTWITHDRAWALFROMAPPMEMBERSHIP = 98;

      /**
       * Layouts with the layout_ prefix take 99 through 110.
       */
      private static final int LAYOUT_LAYOUTBOTTOMNAVIGATION = 99;

      private static final int LAYOUT_LAYOUTBOTTOMNAVIGATIONWITHSEARCHBAR = 100;

      private static final int LAYOUT_LAYOUTBOTTOMSEARCHBAR = 101;

      private static final int LAYOUT_LAYOUTCARTWITHBADGE = 102;

      private static final int LAYOUT_LAYOUTIQICONWITHBADGE = 103;

      private static final int LAYOUT_LAYOUTMEDIABANNERNORMAL = 104;

      private static final int LAYOUT_LAYOUTMEDIABANNERNORMALWITHPRICE = 105;

      private static final int LAYOUT_LAYOUTMEDIABANNERSEPARATENORMAL = 106;

      private static final int LAYOUT_LAYOUTMEDIABANNERSEPARATENORMALWITHPRICE = 107;

      private static final int LAYOUT_LAYOUTNOTIFICATIONWITHBADGE = 108;

      private static final int LAYOUT_LAYOUTPAGETAB = 109;

      private static final int LAYOUT_LAYOUTWISHLISTMENU = 110;

      /**
       * View layouts take 111 through 131.
       */
      private static final int LAYOUT_VIEWACCOUNTLOGGEDOUT = 111;

      private static final int LAYOUT_VIEWACCOUNTMENU = 112;

      private static final int LAYOUT_VIEWAPPICON = 113;

      /**
       * view_barcode, 114, is the only number that also has a case in the View[] overload of
       * getDataBinder; its single-view case wraps the view in a one-element array.
       */
      private static final int LAYOUT_VIEWBARCODE = 114;

      private static final int LAYOUT_VIEWCATEGORYBANNER = 115;

      private static final int LAYOUT_VIEWFLAG = 116;

      private static final int LAYOUT_VIEWIQCHATBUTTON = 117;

      private static final int LAYOUT_VIEWIQDESCRIPTIONTOOLTIPFLOATING = 118;

      private static final int LAYOUT_VIEWIQDESCRIPTIONTOOLTIPNAVIGATION = 119;

      private static final int LAYOUT_VIEWPRICE = 120;

      private static final int LAYOUT_VIEWPRODUCTCATEGORYSEARCH = 121;

      private static final int LAYOUT_VIEWPROGRESSBAR = 122;

      private static final int LAYOUT_VIEWSPINNERDROPDOWNTEXT = 123;

      private static final int LAYOUT_VIEWSPINNERTEXT = 124;

      private static final int LAYOUT_VIEWSTYLEHINTFILTERCOLORLIST = 125;

      private static final int LAYOUT_VIEWSTYLEHINTFILTERGENDERLIST = 126;

      private static final int LAYOUT_VIEWSTYLEHINTLISTITEMCOUNT = 127;

      private static final int LAYOUT_VIEWTOOLTIP = 128;

      private static final int LAYOUT_VIEWVERTICALPAGERINDICATORBLACK = 129;

      private static final int LAYOUT_VIEWVERTICALPAGERINDICATORITEM = 130;

      private static final int LAYOUT_VIEWWITHDRAWALFROMAPPMEMBERSHIP = 131;

      /**
       * The highest value, 132, equals the number of layouts handled and the capacity given to
       * both lookup tables; a new layout would need 133 and matching entries in every table and
       * switch.
       */
      private static final int LAYOUT_WEBNAVIGATION = 132;

      /**
       * Maps an R.layout resource id to one of the internal numbers above. It is sized for 132
       * entries, exactly the number put in the static block below, so it should not need to grow
       * while it is filled. The field is public, so it is reachable from outside this class.
       */
      public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(132);

      static {
        // Each put pairs a resource id with its constant. If a layout were left out here,
        // getDataBinder would read 0 for it and return null even though a switch case exists. A
        // repeated key in SparseIntArray.put would overwrite the earlier value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_bopus, LAYOUT_ACTIVITYBOPUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_deep_link, LAYOUT_ACTIVITYDEEPLINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_personalized_store, LAYOUT_ACTIVITYPERSONALIZEDSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_startup, LAYOUT_ACTIVITYSTARTUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_store_mode_flutter, LAYOUT_ACTIVITYSTOREMODEFLUTTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        // The resource ids are opaque values from com.norvovel.R, while the stored values are the
        // small dense numbers; cell_account_menu_item, for instance, stores 10.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_account_menu_item, LAYOUT_CELLACCOUNTMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_account_menu_item_with_sub_title, LAYOUT_CELLACCOUNTMENUITEMWITHSUBTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_account_menu_section_header, LAYOUT_CELLACCOUNTMENUSECTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_app_setting_menu_item, LAYOUT_CELLAPPSETTINGMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_banner_image, LAYOUT_CELLBANNERIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_cart, LAYOUT_CELLCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_category_banner, LAYOUT_CELLCATEGORYBANNER);
        // cell_favorite_action_menu stores 17, while dialog_favorite_action_menu stores 61 further
        // down; the two names share a stem, but their resource ids, numbers and tags are all
        // distinct.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_action_menu, LAYOUT_CELLFAVORITEACTIONMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_action_menu_loading, LAYOUT_CELLFAVORITEACTIONMENULOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_failure, LAYOUT_CELLFAVORITEFAILURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_product, LAYOUT_CELLFAVORITEPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_product_empty, LAYOUT_CELLFAVORITEPRODUCTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_product_placeholder, LAYOUT_CELLFAVORITEPRODUCTPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_size_sku, LAYOUT_CELLFAVORITESIZESKU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_favorite_sku, LAYOUT_CELLFAVORITESKU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_flower_add_to_cart_description_item, LAYOUT_CELLFLOWERADDTOCARTDESCRIPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_flower_add_to_cart_section, LAYOUT_CELLFLOWERADDTOCARTSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_iq_chat_setting_menu_item, LAYOUT_CELLIQCHATSETTINGMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_list_empty, LAYOUT_CELLLISTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_loading_now, LAYOUT_CELLLOADINGNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_message_empty, LAYOUT_CELLMESSAGEEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_message_placeholder, LAYOUT_CELLMESSAGEPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_new_category_empty, LAYOUT_CELLNEWCATEGORYEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_new_onboarding_category_item, LAYOUT_CELLNEWONBOARDINGCATEGORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_new_onboarding_fashion_taste_header_item, LAYOUT_CELLNEWONBOARDINGFASHIONTASTEHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_new_onboarding_fashion_taste_item, LAYOUT_CELLNEWONBOARDINGFASHIONTASTEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_new_onboarding_gender_item, LAYOUT_CELLNEWONBOARDINGGENDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_offline, LAYOUT_CELLOFFLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_order_status_empty, LAYOUT_CELLORDERSTATUSEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_price_add_to_cart, LAYOUT_CELLPRICEADDTOCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_product_category_search, LAYOUT_CELLPRODUCTCATEGORYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_product_category_search_failure, LAYOUT_CELLPRODUCTCATEGORYSEARCHFAILURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_product_category_search_placeholder, LAYOUT_CELLPRODUCTCATEGORYSEARCHPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_product_item_store_inventory_status, LAYOUT_CELLPRODUCTITEMSTOREINVENTORYSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_product_placeholder, LAYOUT_CELLPRODUCTPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_product_similar, LAYOUT_CELLPRODUCTSIMILAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_quantity_item, LAYOUT_CELLQUANTITYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_query_relaxation_content, LAYOUT_CELLQUERYRELAXATIONCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_selectable_bottom_sheet, LAYOUT_CELLSELECTABLEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_shopping_preference_item, LAYOUT_CELLSHOPPINGPREFERENCEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_status_bar_notch, LAYOUT_CELLSTATUSBARNOTCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_store_empty, LAYOUT_CELLSTOREEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_store_failure, LAYOUT_CELLSTOREFAILURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_style_hint_result_empty_description, LAYOUT_CELLSTYLEHINTRESULTEMPTYDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_suggestion_header, LAYOUT_CELLSUGGESTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_trending_words, LAYOUT_CELLTRENDINGWORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.cell_video_setting_menu_item, LAYOUT_CELLVIDEOSETTINGMENUITEM);
        // content_search stores 57; together with web_navigation at the end it is one of only two
        // layouts whose prefix group has a single member.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.content_search, LAYOUT_CONTENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_access_restriction, LAYOUT_DIALOGACCESSRESTRICTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_back_in_stock_register_completed, LAYOUT_DIALOGBACKINSTOCKREGISTERCOMPLETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_cart_added, LAYOUT_DIALOGCARTADDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_favorite_action_menu, LAYOUT_DIALOGFAVORITEACTIONMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_favorite_sku_action_menu, LAYOUT_DIALOGFAVORITESKUACTIONMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_image_only, LAYOUT_DIALOGIMAGEONLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_order_and_pick_bottom_sheet, LAYOUT_DIALOGORDERANDPICKBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_pay_setting_bottom_sheet, LAYOUT_DIALOGPAYSETTINGBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_pickup_store_change_bottom_sheet, LAYOUT_DIALOGPICKUPSTORECHANGEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_promotional_info_banner, LAYOUT_DIALOGPROMOTIONALINFOBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_quantity, LAYOUT_DIALOGQUANTITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_selectable_bottom_sheet, LAYOUT_DIALOGSELECTABLEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_simple_message_bottom_sheet, LAYOUT_DIALOGSIMPLEMESSAGEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_store_change_sku, LAYOUT_DIALOGSTORECHANGESKU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_store_checkin_complete, LAYOUT_DIALOGSTORECHECKINCOMPLETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_store_inventory_purchase, LAYOUT_DIALOGSTOREINVENTORYPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_welcome_coupon_appeal, LAYOUT_DIALOGWELCOMECOUPONAPPEAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.dialog_withdraw_payment, LAYOUT_DIALOGWITHDRAWPAYMENT);
        // The fragment block starts here with 77; fragment_account_logout and the settings
        // fragments follow in file-name order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_account_logout, LAYOUT_FRAGMENTACCOUNTLOGOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_account_setting, LAYOUT_FRAGMENTACCOUNTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_app_setting, LAYOUT_FRAGMENTAPPSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_child_category, LAYOUT_FRAGMENTCHILDCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_child_category_content, LAYOUT_FRAGMENTCHILDCATEGORYCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_favorite_product_list, LAYOUT_FRAGMENTFAVORITEPRODUCTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_flutter_navigation, LAYOUT_FRAGMENTFLUTTERNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_force_update, LAYOUT_FRAGMENTFORCEUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_iq_chat_setting, LAYOUT_FRAGMENTIQCHATSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_maintenance_mode, LAYOUT_FRAGMENTMAINTENANCEMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_new_category_content, LAYOUT_FRAGMENTNEWCATEGORYCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_notification_setting_recheck, LAYOUT_FRAGMENTNOTIFICATIONSETTINGRECHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_pdp_layout, LAYOUT_FRAGMENTPDPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_personalized_store, LAYOUT_FRAGMENTPERSONALIZEDSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_shopping_preference_setting, LAYOUT_FRAGMENTSHOPPINGPREFERENCESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_store_selection, LAYOUT_FRAGMENTSTORESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_video_setting, LAYOUT_FRAGMENTVIDEOSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.fragment_withdrawal_from_app_membership, LAYOUT_FRAGMENTWITHDRAWALFROMAPPMEMBERSHIP);
        // The layout_ group starts at 99 with layout_bottom_navigation.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_bottom_navigation, LAYOUT_LAYOUTBOTTOMNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_bottom_navigation_with_search_bar, LAYOUT_LAYOUTBOTTOMNAVIGATIONWITHSEARCHBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_bottom_search_bar, LAYOUT_LAYOUTBOTTOMSEARCHBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_cart_with_badge, LAYOUT_LAYOUTCARTWITHBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_iq_icon_with_badge, LAYOUT_LAYOUTIQICONWITHBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_media_banner_normal, LAYOUT_LAYOUTMEDIABANNERNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_media_banner_normal_with_price, LAYOUT_LAYOUTMEDIABANNERNORMALWITHPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_media_banner_separate_normal, LAYOUT_LAYOUTMEDIABANNERSEPARATENORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_media_banner_separate_normal_with_price, LAYOUT_LAYOUTMEDIABANNERSEPARATENORMALWITHPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_notification_with_badge, LAYOUT_LAYOUTNOTIFICATIONWITHBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_page_tab, LAYOUT_LAYOUTPAGETAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.layout_wishlist_menu, LAYOUT_LAYOUTWISHLISTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_account_logged_out, LAYOUT_VIEWACCOUNTLOGGEDOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_account_menu, LAYOUT_VIEWACCOUNTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_app_icon, LAYOUT_VIEWAPPICON);
        // view_barcode stores 114, the number that both getDataBinder overloads test for this
        // layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_barcode, LAYOUT_VIEWBARCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_category_banner, LAYOUT_VIEWCATEGORYBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_flag, LAYOUT_VIEWFLAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_iq_chat_button, LAYOUT_VIEWIQCHATBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_iq_description_tooltip_floating, LAYOUT_VIEWIQDESCRIPTIONTOOLTIPFLOATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_iq_description_tooltip_navigation, LAYOUT_VIEWIQDESCRIPTIONTOOLTIPNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_price, LAYOUT_VIEWPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_product_category_search, LAYOUT_VIEWPRODUCTCATEGORYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_progressbar, LAYOUT_VIEWPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_spinner_dropdown_text, LAYOUT_VIEWSPINNERDROPDOWNTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_spinner_text, LAYOUT_VIEWSPINNERTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_style_hint_filter_color_list, LAYOUT_VIEWSTYLEHINTFILTERCOLORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_style_hint_filter_gender_list, LAYOUT_VIEWSTYLEHINTFILTERGENDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_style_hint_list_item_count, LAYOUT_VIEWSTYLEHINTLISTITEMCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_tooltip, LAYOUT_VIEWTOOLTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_vertical_pager_indicator_black, LAYOUT_VIEWVERTICALPAGERINDICATORBLACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_vertical_pager_indicator_item, LAYOUT_VIEWVERTICALPAGERINDICATORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.view_withdrawal_from_app_membership, LAYOUT_VIEWWITHDRAWALFROMAPPMEMBERSHIP);
        // This is the last of the 132 puts: web_navigation stores 132, which matches the capacity
        // passed to the SparseIntArray constructor.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvovel.R.layout.web_navigation, LAYOUT_WEBNAVIGATION);
      }

  /**
   * Lists the mappers of other modules whose layouts this class does not cover. The data-binding
   * library also asks these for bindings, so a layout for which this class returns null can still
   * be resolved by one of them. Every call builds a new list with new mapper instances.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base-adapters mapper from the androidx data-binding library, followed by the mappers of
    // the com.quamenix.design and com.quamenix.uqpay packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quamenix.design.DataBinderMapperImpl());
    result.add(new com.quamenix.uqpay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding object for one inflated root view. It returns null when layoutId is not one
   * of the 132 known layouts, and throws when the layout is known but the view's tag is missing or
   * does not match. Example: for R.layout.activity_home the lookup gives 4, the tag must equal
   * "layout/activity_home_0", and a BottomNavBinding built from the view and the component is
   * returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for any id never put, such as a layout that belongs to one of
    // the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are handled; a 0 skips the tag check entirely and goes to the final
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so an untagged view of
      // an unknown layout still returns null rather than throwing.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so the call
      // fails with RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns or throws, so none falls through and no break is needed. All numbers
      // from 1 to 132 have a case here, so only numbers outside that range could drop out of the
      // switch to the final return null.
      switch(localizedLayoutId) {
        // Internal number 1.
        case  LAYOUT_ACTIVITYBOPUS: {
          // The check is written as literal.equals(tag), so a tag that is not a String is simply
          // unequal and reaches the throw, rather than causing a ClassCastException.
          if ("layout/activity_bopus_0".equals(tag)) {
            return new FrameBinding2(view, bindingComponent);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, which calls its toString; a tag string belonging to another layout, for
          // example, lands here.
          throw new IllegalArgumentException("The tag for activity_bopus is invalid. Received: " + tag);
        }
        // Internal number 2; the root tag must be exactly "layout/activity_deep_link_0", including
        // the _0 suffix.
        case  LAYOUT_ACTIVITYDEEPLINK: {
          if ("layout/activity_deep_link_0".equals(tag)) {
            return new FrameContainerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_deep_link is invalid. Received: " + tag);
        }
        // Internal number 3. A view inflated from a different layout but passed with this resource
        // id throws here, because its tag string differs.
        case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
          if ("layout/activity_fragment_container_0".equals(tag)) {
            return new FrameBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
        }
        // Internal number 4: this is the branch traced in the method's example.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new BottomNavBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        // Internal number 5. fragment_personalized_store has its own case at 93 with a different
        // tag, so the activity and fragment layouts with the same stem never share a binding class
        // here.
        case  LAYOUT_ACTIVITYPERSONALIZEDSTORE: {
          if ("layout/activity_personalized_store_0".equals(tag)) {
            return new FrameContainerBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_personalized_store is invalid. Received: " + tag);
        }
        // Internal number 6, the activity_setting layout.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ToolbarContainerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Internal number 7; the string must match the one paired with R.layout.activity_startup
        // in LayoutIdTags, or getLayoutId and this method would disagree about this layout.
        case  LAYOUT_ACTIVITYSTARTUP: {
          if ("layout/activity_startup_0".equals(tag)) {
            return new LottieAnimationBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_startup is invalid. Received: " + tag);
        }
        // Internal number 8.
        case  LAYOUT_ACTIVITYSTOREMODEFLUTTER: {
          if ("layout/activity_store_mode_flutter_0".equals(tag)) {
            return new FrameContainerBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_store_mode_flutter is invalid. Received: " + tag);
        }
        // Internal number 9, the last of the activity layouts.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new CoordinatorBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Internal number 10, the first cell layout.
        case  LAYOUT_CELLACCOUNTMENUITEM: {
          if ("layout/cell_account_menu_item_0".equals(tag)) {
            return new AccountMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_account_menu_item is invalid. Received: " + tag);
        }
        // Internal number 11. Its tag starts with the same text as the tag in case 10, but equals
        // requires the whole string to match, so one layout's tag is never accepted for the other.
        case  LAYOUT_CELLACCOUNTMENUITEMWITHSUBTITLE: {
          if ("layout/cell_account_menu_item_with_sub_title_0".equals(tag)) {
            return new AccountMenuBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_account_menu_item_with_sub_title is invalid. Received: " + tag);
        }
        // Internal number 12.
        case  LAYOUT_CELLACCOUNTMENUSECTIONHEADER: {
          if ("layout/cell_account_menu_section_header_0".equals(tag)) {
            return new SpacerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_account_menu_section_header is invalid. Received: " + tag);
        }
        // Internal number 13.
        case  LAYOUT_CELLAPPSETTINGMENUITEM: {
          if ("layout/cell_app_setting_menu_item_0".equals(tag)) {
            return new MenuItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_app_setting_menu_item is invalid. Received: " + tag);
        }
        // Internal number 14; here the binding class name matches the layout name, which is not
        // the case for most branches, so the mapping must be read from this switch rather than
        // inferred from names.
        case  LAYOUT_CELLBANNERIMAGE: {
          if ("layout/cell_banner_image_0".equals(tag)) {
            return new CellBannerImageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_banner_image is invalid. Received: " + tag);
        }
        // Internal number 15. The class returned does not follow from the layout name; the only
        // link between the two is this case.
        case  LAYOUT_CELLCART: {
          if ("layout/cell_cart_0".equals(tag)) {
            return new ProductDetailBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_cart is invalid. Received: " + tag);
        }
        // Internal number 16. view_category_banner at 115 shares the stem but has its own tag and
        // binding class.
        case  LAYOUT_CELLCATEGORYBANNER: {
          if ("layout/cell_category_banner_0".equals(tag)) {
            return new CarouselListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_category_banner is invalid. Received: " + tag);
        }
        // Internal number 17, the cell variant of the favorite action menu; the dialog variant is
        // handled at 61.
        case  LAYOUT_CELLFAVORITEACTIONMENU: {
          if ("layout/cell_favorite_action_menu_0".equals(tag)) {
            return new FavoriteActionMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_action_menu is invalid. Received: " + tag);
        }
        // Internal number 18, the loading cell of the favorite action menu.
        case  LAYOUT_CELLFAVORITEACTIONMENULOADING: {
          if ("layout/cell_favorite_action_menu_loading_0".equals(tag)) {
            return new ImageRowBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_action_menu_loading is invalid. Received: " + tag);
        }
        // Internal number 19.
        case  LAYOUT_CELLFAVORITEFAILURE: {
          if ("layout/cell_favorite_failure_0".equals(tag)) {
            return new ErrorButtonBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_failure is invalid. Received: " + tag);
        }
        // Internal number 20.
        case  LAYOUT_CELLFAVORITEPRODUCT: {
          if ("layout/cell_favorite_product_0".equals(tag)) {
            return new WishlistItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_product is invalid. Received: " + tag);
        }
        // Internal number 21.
        case  LAYOUT_CELLFAVORITEPRODUCTEMPTY: {
          if ("layout/cell_favorite_product_empty_0".equals(tag)) {
            return new ThumbnailItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_product_empty is invalid. Received: " + tag);
        }
        // Internal number 22.
        case  LAYOUT_CELLFAVORITEPRODUCTPLACEHOLDER: {
          if ("layout/cell_favorite_product_placeholder_0".equals(tag)) {
            return new ProductItemBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_product_placeholder is invalid. Received: " + tag);
        }
        // Internal number 23.
        case  LAYOUT_CELLFAVORITESIZESKU: {
          if ("layout/cell_favorite_size_sku_0".equals(tag)) {
            return new FavoriteItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_size_sku is invalid. Received: " + tag);
        }
        // Internal number 24. Its tag differs from the one in case 23 only by the missing "size_"
        // part, and the exact equals check keeps the two apart.
        case  LAYOUT_CELLFAVORITESKU: {
          if ("layout/cell_favorite_sku_0".equals(tag)) {
            return new ThumbnailListItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_favorite_sku is invalid. Received: " + tag);
        }
        // Internal number 25.
        case  LAYOUT_CELLFLOWERADDTOCARTDESCRIPTIONITEM: {
          if ("layout/cell_flower_add_to_cart_description_item_0".equals(tag)) {
            return new NoticeBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_flower_add_to_cart_description_item is invalid. Received: " + tag);
        }
        // Internal number 26.
        case  LAYOUT_CELLFLOWERADDTOCARTSECTION: {
          if ("layout/cell_flower_add_to_cart_section_0".equals(tag)) {
            return new FlowerCheckBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_flower_add_to_cart_section is invalid. Received: " + tag);
        }
        // Internal number 27.
        case  LAYOUT_CELLIQCHATSETTINGMENUITEM: {
          if ("layout/cell_iq_chat_setting_menu_item_0".equals(tag)) {
            return new CheckableMenuRowBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_iq_chat_setting_menu_item is invalid. Received: " + tag);
        }
        // Internal number 28.
        case  LAYOUT_CELLLISTEMPTY: {
          if ("layout/cell_list_empty_0".equals(tag)) {
            return new TextBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_list_empty is invalid. Received: " + tag);
        }
        // Internal number 29.
        case  LAYOUT_CELLLOADINGNOW: {
          if ("layout/cell_loading_now_0".equals(tag)) {
            return new SingleFrameBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_loading_now is invalid. Received: " + tag);
        }
        // Internal number 30.
        case  LAYOUT_CELLMESSAGEEMPTY: {
          if ("layout/cell_message_empty_0".equals(tag)) {
            return new RootLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_message_empty is invalid. Received: " + tag);
        }
        // Internal number 31.
        case  LAYOUT_CELLMESSAGEPLACEHOLDER: {
          if ("layout/cell_message_placeholder_0".equals(tag)) {
            return new ShimmerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_message_placeholder is invalid. Received: " + tag);
        }
        // Internal number 32.
        case  LAYOUT_CELLNEWCATEGORYEMPTY: {
          if ("layout/cell_new_category_empty_0".equals(tag)) {
            return new ConstraintBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_new_category_empty is invalid. Received: " + tag);
        }
        // Internal numbers 33 to 36 cover the four onboarding cells, each with its own tag and
        // binding class.
        case  LAYOUT_CELLNEWONBOARDINGCATEGORYITEM: {
          if ("layout/cell_new_onboarding_category_item_0".equals(tag)) {
            return new SizeItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_new_onboarding_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNEWONBOARDINGFASHIONTASTEHEADERITEM: {
          if ("layout/cell_new_onboarding_fashion_taste_header_item_0".equals(tag)) {
            return new FashionTasteBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_new_onboarding_fashion_taste_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNEWONBOARDINGFASHIONTASTEITEM: {
          if ("layout/cell_new_onboarding_fashion_taste_item_0".equals(tag)) {
            return new SelectionItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_new_onboarding_fashion_taste_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNEWONBOARDINGGENDERITEM: {
          if ("layout/cell_new_onboarding_gender_item_0".equals(tag)) {
            return new ItemFrameBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_new_onboarding_gender_item is invalid. Received: " + tag);
        }
        // Internal number 37.
        case  LAYOUT_CELLOFFLINE: {
          if ("layout/cell_offline_0".equals(tag)) {
            return new ErrorButtonBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_offline is invalid. Received: " + tag);
        }
        // Internal number 38.
        case  LAYOUT_CELLORDERSTATUSEMPTY: {
          if ("layout/cell_order_status_empty_0".equals(tag)) {
            return new ContainerItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_order_status_empty is invalid. Received: " + tag);
        }
        // Internal number 39.
        case  LAYOUT_CELLPRICEADDTOCART: {
          if ("layout/cell_price_add_to_cart_0".equals(tag)) {
            return new PriceSummaryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_price_add_to_cart is invalid. Received: " + tag);
        }
        // Internal number 40. view_product_category_search at 121 differs only in its prefix, so
        // passing that view with this resource id throws rather than building the wrong binding.
        case  LAYOUT_CELLPRODUCTCATEGORYSEARCH: {
          if ("layout/cell_product_category_search_0".equals(tag)) {
            return new TextLabelBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_product_category_search is invalid. Received: " + tag);
        }
        // Internal number 41, the failure cell of the product-category search.
        case  LAYOUT_CELLPRODUCTCATEGORYSEARCHFAILURE: {
          if ("layout/cell_product_category_search_failure_0".equals(tag)) {
            return new ErrorTextBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_product_category_search_failure is invalid. Received: " + tag);
        }
        // Internal number 42, the placeholder cell of the same search.
        case  LAYOUT_CELLPRODUCTCATEGORYSEARCHPLACEHOLDER: {
          if ("layout/cell_product_category_search_placeholder_0".equals(tag)) {
            return new ImageOnlyBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_product_category_search_placeholder is invalid. Received: " + tag);
        }
        // Internal number 43; here the class returned carries an Impl suffix, unlike most
        // branches.
        case  LAYOUT_CELLPRODUCTITEMSTOREINVENTORYSTATUS: {
          if ("layout/cell_product_item_store_inventory_status_0".equals(tag)) {
            return new CatalogueItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_product_item_store_inventory_status is invalid. Received: " + tag);
        }
        // Internal number 44.
        case  LAYOUT_CELLPRODUCTPLACEHOLDER: {
          if ("layout/cell_product_placeholder_0".equals(tag)) {
            return new ImageGalleryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_product_placeholder is invalid. Received: " + tag);
        }
        // Internal number 45.
        case  LAYOUT_CELLPRODUCTSIMILAR: {
          if ("layout/cell_product_similar_0".equals(tag)) {
            return new SimilarItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_product_similar is invalid. Received: " + tag);
        }
        // Internal number 46.
        case  LAYOUT_CELLQUANTITYITEM: {
          if ("layout/cell_quantity_item_0".equals(tag)) {
            return new RadioItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_quantity_item is invalid. Received: " + tag);
        }
        // Internal number 47.
        case  LAYOUT_CELLQUERYRELAXATIONCONTENT: {
          if ("layout/cell_query_relaxation_content_0".equals(tag)) {
            return new SearchResultBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_query_relaxation_content is invalid. Received: " + tag);
        }
        // Internal number 48, the cell layout; dialog_selectable_bottom_sheet has its own case at
        // 70.
        case  LAYOUT_CELLSELECTABLEBOTTOMSHEET: {
          if ("layout/cell_selectable_bottom_sheet_0".equals(tag)) {
            return new RadioButtonItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_selectable_bottom_sheet is invalid. Received: " + tag);
        }
        // Internal number 49.
        case  LAYOUT_CELLSHOPPINGPREFERENCEITEM: {
          if ("layout/cell_shopping_preference_item_0".equals(tag)) {
            return new GenderMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_shopping_preference_item is invalid. Received: " + tag);
        }
        // Internal number 50.
        case  LAYOUT_CELLSTATUSBARNOTCH: {
          if ("layout/cell_status_bar_notch_0".equals(tag)) {
            return new StatusBannerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_status_bar_notch is invalid. Received: " + tag);
        }
        // Internal number 51.
        case  LAYOUT_CELLSTOREEMPTY: {
          if ("layout/cell_store_empty_0".equals(tag)) {
            return new EmptyTextBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_store_empty is invalid. Received: " + tag);
        }
        // Internal number 52.
        case  LAYOUT_CELLSTOREFAILURE: {
          if ("layout/cell_store_failure_0".equals(tag)) {
            return new ErrorTextBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_store_failure is invalid. Received: " + tag);
        }
        // Internal number 53.
        case  LAYOUT_CELLSTYLEHINTRESULTEMPTYDESCRIPTION: {
          if ("layout/cell_style_hint_result_empty_description_0".equals(tag)) {
            return new EmptyStateBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_style_hint_result_empty_description is invalid. Received: " + tag);
        }
        // Internal number 54.
        case  LAYOUT_CELLSUGGESTIONHEADER: {
          if ("layout/cell_suggestion_header_0".equals(tag)) {
            return new SuggestionHeaderBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_suggestion_header is invalid. Received: " + tag);
        }
        // Internal number 55.
        case  LAYOUT_CELLTRENDINGWORDS: {
          if ("layout/cell_trending_words_0".equals(tag)) {
            return new TrendingWordBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_trending_words is invalid. Received: " + tag);
        }
        // Internal number 56, the last cell layout. fragment_video_setting at 96 is a separate
        // layout with its own binding.
        case  LAYOUT_CELLVIDEOSETTINGMENUITEM: {
          if ("layout/cell_video_setting_menu_item_0".equals(tag)) {
            return new CheckableMenuItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for cell_video_setting_menu_item is invalid. Received: " + tag);
        }
        // Internal number 57, content_search.
        case  LAYOUT_CONTENTSEARCH: {
          if ("layout/content_search_0".equals(tag)) {
            return new ViewPagerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for content_search is invalid. Received: " + tag);
        }
        // Internal number 58, the first dialog layout; the class name matches the layout name
        // here.
        case  LAYOUT_DIALOGACCESSRESTRICTION: {
          if ("layout/dialog_access_restriction_0".equals(tag)) {
            return new DialogAccessRestrictionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_access_restriction is invalid. Received: " + tag);
        }
        // Internal number 59.
        case  LAYOUT_DIALOGBACKINSTOCKREGISTERCOMPLETED: {
          if ("layout/dialog_back_in_stock_register_completed_0".equals(tag)) {
            return new DialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_back_in_stock_register_completed is invalid. Received: " + tag);
        }
        // Internal number 60.
        case  LAYOUT_DIALOGCARTADDED: {
          if ("layout/dialog_cart_added_0".equals(tag)) {
            return new AddToCartBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_cart_added is invalid. Received: " + tag);
        }
        // Internal number 61, the dialog counterpart of case 17.
        case  LAYOUT_DIALOGFAVORITEACTIONMENU: {
          if ("layout/dialog_favorite_action_menu_0".equals(tag)) {
            return new FavoritesListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_favorite_action_menu is invalid. Received: " + tag);
        }
        // Internal number 62.
        case  LAYOUT_DIALOGFAVORITESKUACTIONMENU: {
          if ("layout/dialog_favorite_sku_action_menu_0".equals(tag)) {
            return new FavoriteColorBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_favorite_sku_action_menu is invalid. Received: " + tag);
        }
        // Internal number 63.
        case  LAYOUT_DIALOGFEEDBACK: {
          if ("layout/dialog_feedback_0".equals(tag)) {
            return new RatingDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        // Internal number 64.
        case  LAYOUT_DIALOGIMAGEONLY: {
          if ("layout/dialog_image_only_0".equals(tag)) {
            return new CloseImageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_image_only is invalid. Received: " + tag);
        }
        // Internal number 65, the first of several bottom-sheet layouts in the dialog range.
        case  LAYOUT_DIALOGORDERANDPICKBOTTOMSHEET: {
          if ("layout/dialog_order_and_pick_bottom_sheet_0".equals(tag)) {
            return new LogoutProductCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_order_and_pick_bottom_sheet is invalid. Received: " + tag);
        }
        // Internal number 66.
        case  LAYOUT_DIALOGPAYSETTINGBOTTOMSHEET: {
          if ("layout/dialog_pay_setting_bottom_sheet_0".equals(tag)) {
            return new PaymentDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_setting_bottom_sheet is invalid. Received: " + tag);
        }
        // Internal number 67.
        case  LAYOUT_DIALOGPICKUPSTORECHANGEBOTTOMSHEET: {
          if ("layout/dialog_pickup_store_change_bottom_sheet_0".equals(tag)) {
            return new StoreInventoryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_pickup_store_change_bottom_sheet is invalid. Received: " + tag);
        }
        // Internal number 68.
        case  LAYOUT_DIALOGPROMOTIONALINFOBANNER: {
          if ("layout/dialog_promotional_info_banner_0".equals(tag)) {
            return new BannerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_promotional_info_banner is invalid. Received: " + tag);
        }
        // Internal number 69.
        case  LAYOUT_DIALOGQUANTITY: {
          if ("layout/dialog_quantity_0".equals(tag)) {
            return new QuantityListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_quantity is invalid. Received: " + tag);
        }
        // Internal number 70; cell_selectable_bottom_sheet is case 48.
        case  LAYOUT_DIALOGSELECTABLEBOTTOMSHEET: {
          if ("layout/dialog_selectable_bottom_sheet_0".equals(tag)) {
            return new ItemsListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_selectable_bottom_sheet is invalid. Received: " + tag);
        }
        // Internal number 71.
        case  LAYOUT_DIALOGSIMPLEMESSAGEBOTTOMSHEET: {
          if ("layout/dialog_simple_message_bottom_sheet_0".equals(tag)) {
            return new TitleMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_simple_message_bottom_sheet is invalid. Received: " + tag);
        }
        // Internal number 72.
        case  LAYOUT_DIALOGSTORECHANGESKU: {
          if ("layout/dialog_store_change_sku_0".equals(tag)) {
            return new SectionsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_store_change_sku is invalid. Received: " + tag);
        }
        // Internal number 73.
        case  LAYOUT_DIALOGSTORECHECKINCOMPLETE: {
          if ("layout/dialog_store_checkin_complete_0".equals(tag)) {
            return new DialogStoreCheckinCompleteBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_store_checkin_complete is invalid. Received: " + tag);
        }
        // Internal number 74.
        case  LAYOUT_DIALOGSTOREINVENTORYPURCHASE: {
          if ("layout/dialog_store_inventory_purchase_0".equals(tag)) {
            return new ServiceItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_store_inventory_purchase is invalid. Received: " + tag);
        }
        // Internal number 75.
        case  LAYOUT_DIALOGWELCOMECOUPONAPPEAL: {
          if ("layout/dialog_welcome_coupon_appeal_0".equals(tag)) {
            return new WelcomeCouponDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_welcome_coupon_appeal is invalid. Received: " + tag);
        }
        // Internal number 76, the last dialog layout.
        case  LAYOUT_DIALOGWITHDRAWPAYMENT: {
          if ("layout/dialog_withdraw_payment_0".equals(tag)) {
            return new LogoutDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_payment is invalid. Received: " + tag);
        }
        // Internal number 77, the first fragment layout.
        case  LAYOUT_FRAGMENTACCOUNTLOGOUT: {
          if ("layout/fragment_account_logout_0".equals(tag)) {
            return new MembershipBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
        }
        // Internal number 78.
        case  LAYOUT_FRAGMENTACCOUNTSETTING: {
          if ("layout/fragment_account_setting_0".equals(tag)) {
            return new AccountBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_account_setting is invalid. Received: " + tag);
        }
        // Internal number 79.
        case  LAYOUT_FRAGMENTAPPSETTING: {
          if ("layout/fragment_app_setting_0".equals(tag)) {
            return new AppBarRecyclerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_app_setting is invalid. Received: " + tag);
        }
        // Internal number 80.
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new CollapsingToolbarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        // Internal number 81. fragment_child_category_content, case 82, has a tag that starts with
        // this one's text, and the full-string comparison keeps them separate.
        case  LAYOUT_FRAGMENTCHILDCATEGORY: {
          if ("layout/fragment_child_category_0".equals(tag)) {
            return new GenderTabsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_child_category is invalid. Received: " + tag);
        }
        // Internal number 82.
        case  LAYOUT_FRAGMENTCHILDCATEGORYCONTENT: {
          if ("layout/fragment_child_category_content_0".equals(tag)) {
            return new RecyclerListBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_child_category_content is invalid. Received: " + tag);
        }
        // Internal number 83.
        case  LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new TabbedPagerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        // Internal number 84.
        case  LAYOUT_FRAGMENTFAVORITEPRODUCTLIST: {
          if ("layout/fragment_favorite_product_list_0".equals(tag)) {
            return new StoreBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_product_list is invalid. Received: " + tag);
        }
        // Internal number 85.
        case  LAYOUT_FRAGMENTFLUTTERNAVIGATION: {
          if ("layout/fragment_flutter_navigation_0".equals(tag)) {
            return new BottomNavigationWithSearchBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_flutter_navigation is invalid. Received: " + tag);
        }
        // Internal number 86.
        case  LAYOUT_FRAGMENTFORCEUPDATE: {
          if ("layout/fragment_force_update_0".equals(tag)) {
            return new BrightnessCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_force_update is invalid. Received: " + tag);
        }
        // Internal number 87.
        case  LAYOUT_FRAGMENTIQCHATSETTING: {
          if ("layout/fragment_iq_chat_setting_0".equals(tag)) {
            return new ToolbarRecyclerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_iq_chat_setting is invalid. Received: " + tag);
        }
        // Internal number 88.
        case  LAYOUT_FRAGMENTMAINTENANCEMODE: {
          if ("layout/fragment_maintenance_mode_0".equals(tag)) {
            return new FragmentMaintenanceModeBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance_mode is invalid. Received: " + tag);
        }
        // Internal number 89.
        case  LAYOUT_FRAGMENTNEWCATEGORYCONTENT: {
          if ("layout/fragment_new_category_content_0".equals(tag)) {
            return new SubCategoryListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_new_category_content is invalid. Received: " + tag);
        }
        // Internal number 90.
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGRECHECK: {
          if ("layout/fragment_notification_setting_recheck_0".equals(tag)) {
            return new OnboardingPushBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_setting_recheck is invalid. Received: " + tag);
        }
        // Internal number 91.
        case  LAYOUT_FRAGMENTPDPLAYOUT: {
          if ("layout/fragment_pdp_layout_0".equals(tag)) {
            return new FlutterActivityBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_pdp_layout is invalid. Received: " + tag);
        }
        // Internal number 92.
        case  LAYOUT_FRAGMENTPERMISSION: {
          if ("layout/fragment_permission_0".equals(tag)) {
            return new ToolbarBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        // Internal number 93, the fragment counterpart of activity_personalized_store at 5.
        case  LAYOUT_FRAGMENTPERSONALIZEDSTORE: {
          if ("layout/fragment_personalized_store_0".equals(tag)) {
            return new AppBarFlutterBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_personalized_store is invalid. Received: " + tag);
        }
        // Internal number 94.
        case  LAYOUT_FRAGMENTSHOPPINGPREFERENCESETTING: {
          if ("layout/fragment_shopping_preference_setting_0".equals(tag)) {
            return new ProductDetailBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_preference_setting is invalid. Received: " + tag);
        }
        // Internal number 95.
        case  LAYOUT_FRAGMENTSTORESELECTION: {
          if ("layout/fragment_store_selection_0".equals(tag)) {
            return new CollapsingToolbarScreenBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_store_selection is invalid. Received: " + tag);
        }
        // Internal number 96.
        case  LAYOUT_FRAGMENTVIDEOSETTING: {
          if ("layout/fragment_video_setting_0".equals(tag)) {
            return new AppBarDescriptionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_video_setting is invalid. Received: " + tag);
        }
        // Internal number 97; web_navigation at 132 is an unrelated layout with its own tag.
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new WebPageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // Internal number 98, the last fragment layout; view_withdrawal_from_app_membership at 131
        // is separate.
        case  LAYOUT_FRAGMENTWITHDRAWALFROMAPPMEMBERSHIP: {
          if ("layout/fragment_withdrawal_from_app_membership_0".equals(tag)) {
            return new WithdrawalScreenBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_withdrawal_from_app_membership is invalid. Received: " + tag);
        }
        // Internal number 99, the first layout_ entry. Case 100's tag begins with this one's text,
        // so only exact equality separates them.
        case  LAYOUT_LAYOUTBOTTOMNAVIGATION: {
          if ("layout/layout_bottom_navigation_0".equals(tag)) {
            return new MembershipSwitchBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_navigation is invalid. Received: " + tag);
        }
        // Internal number 100.
        case  LAYOUT_LAYOUTBOTTOMNAVIGATIONWITHSEARCHBAR: {
          if ("layout/layout_bottom_navigation_with_search_bar_0".equals(tag)) {
            return new BottomNavigationBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_navigation_with_search_bar is invalid. Received: " + tag);
        }
        // Internal number 101.
        case  LAYOUT_LAYOUTBOTTOMSEARCHBAR: {
          if ("layout/layout_bottom_search_bar_0".equals(tag)) {
            return new ToolbarSearchBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_search_bar is invalid. Received: " + tag);
        }
        // Internal number 102.
        case  LAYOUT_LAYOUTCARTWITHBADGE: {
          if ("layout/layout_cart_with_badge_0".equals(tag)) {
            return new CartBadgeBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_cart_with_badge is invalid. Received: " + tag);
        }
        // Internal number 103.
        case  LAYOUT_LAYOUTIQICONWITHBADGE: {
          if ("layout/layout_iq_icon_with_badge_0".equals(tag)) {
            return new LayoutIqIconWithBadgeBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_iq_icon_with_badge is invalid. Received: " + tag);
        }
        // Internal numbers 104 to 107 cover four media-banner layouts whose tags differ by the
        // "separate" and "with_price" parts; each maps to its own binding class.
        case  LAYOUT_LAYOUTMEDIABANNERNORMAL: {
          if ("layout/layout_media_banner_normal_0".equals(tag)) {
            return new ProductCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_media_banner_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIABANNERNORMALWITHPRICE: {
          if ("layout/layout_media_banner_normal_with_price_0".equals(tag)) {
            return new PriceItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_media_banner_normal_with_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIABANNERSEPARATENORMAL: {
          if ("layout/layout_media_banner_separate_normal_0".equals(tag)) {
            return new ProductDescriptionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_media_banner_separate_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIABANNERSEPARATENORMALWITHPRICE: {
          if ("layout/layout_media_banner_separate_normal_with_price_0".equals(tag)) {
            return new PriceItemBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_media_banner_separate_normal_with_price is invalid. Received: " + tag);
        }
        // Internal number 108.
        case  LAYOUT_LAYOUTNOTIFICATIONWITHBADGE: {
          if ("layout/layout_notification_with_badge_0".equals(tag)) {
            return new NotificationCheckBoxBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_notification_with_badge is invalid. Received: " + tag);
        }
        // Internal number 109.
        case  LAYOUT_LAYOUTPAGETAB: {
          if ("layout/layout_page_tab_0".equals(tag)) {
            return new PageCounterBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_page_tab is invalid. Received: " + tag);
        }
        // Internal number 110, the last layout_ entry.
        case  LAYOUT_LAYOUTWISHLISTMENU: {
          if ("layout/layout_wishlist_menu_0".equals(tag)) {
            return new WishlistCheckBoxBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_wishlist_menu is invalid. Received: " + tag);
        }
        // Internal number 111, the first view layout.
        case  LAYOUT_VIEWACCOUNTLOGGEDOUT: {
          if ("layout/view_account_logged_out_0".equals(tag)) {
            return new LoginPromoBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_account_logged_out is invalid. Received: " + tag);
        }
        // Internal number 112.
        case  LAYOUT_VIEWACCOUNTMENU: {
          if ("layout/view_account_menu_0".equals(tag)) {
            return new RecyclerBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_account_menu is invalid. Received: " + tag);
        }
        // Internal number 113.
        case  LAYOUT_VIEWAPPICON: {
          if ("layout/view_app_icon_0".equals(tag)) {
            return new IconItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_app_icon is invalid. Received: " + tag);
        }
        // Internal number 114. This is the only case that builds its binding from a View array,
        // with the component first; the single view is wrapped in a one-element array so the same
        // constructor serves this overload and the View[] overload below.
        case  LAYOUT_VIEWBARCODE: {
          if ("layout/view_barcode_0".equals(tag)) {
            return new PriceTagsBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_barcode is invalid. Received: " + tag);
        }
        // Internal number 115.
        case  LAYOUT_VIEWCATEGORYBANNER: {
          if ("layout/view_category_banner_0".equals(tag)) {
            return new ClickableImageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_category_banner is invalid. Received: " + tag);
        }
        // Internal number 116.
        case  LAYOUT_VIEWFLAG: {
          if ("layout/view_flag_0".equals(tag)) {
            return new LabelBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_flag is invalid. Received: " + tag);
        }
        // Internal number 117.
        case  LAYOUT_VIEWIQCHATBUTTON: {
          if ("layout/view_iq_chat_button_0".equals(tag)) {
            return new FabBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_iq_chat_button is invalid. Received: " + tag);
        }
        // Internal numbers 118 and 119 are two tooltip layouts that differ only in their last
        // word; each has its own tag and binding class.
        case  LAYOUT_VIEWIQDESCRIPTIONTOOLTIPFLOATING: {
          if ("layout/view_iq_description_tooltip_floating_0".equals(tag)) {
            return new TextBannerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_iq_description_tooltip_floating is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIQDESCRIPTIONTOOLTIPNAVIGATION: {
          if ("layout/view_iq_description_tooltip_navigation_0".equals(tag)) {
            return new SpacerTextBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_iq_description_tooltip_navigation is invalid. Received: " + tag);
        }
        // Internal number 120.
        case  LAYOUT_VIEWPRICE: {
          if ("layout/view_price_0".equals(tag)) {
            return new ProductLabelsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_price is invalid. Received: " + tag);
        }
        // Internal number 121; compare cell_product_category_search at 40.
        case  LAYOUT_VIEWPRODUCTCATEGORYSEARCH: {
          if ("layout/view_product_category_search_0".equals(tag)) {
            return new RecyclerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_product_category_search is invalid. Received: " + tag);
        }
        // Internal number 122.
        case  LAYOUT_VIEWPROGRESSBAR: {
          if ("layout/view_progressbar_0".equals(tag)) {
            return new GuidelineProgressBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_progressbar is invalid. Received: " + tag);
        }
        // Internal number 123. view_spinner_text, case 124, has a tag without "dropdown_", so
        // neither tag can be mistaken for the other.
        case  LAYOUT_VIEWSPINNERDROPDOWNTEXT: {
          if ("layout/view_spinner_dropdown_text_0".equals(tag)) {
            return new ClickableTextBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_spinner_dropdown_text is invalid. Received: " + tag);
        }
        // Internal number 124.
        case  LAYOUT_VIEWSPINNERTEXT: {
          if ("layout/view_spinner_text_0".equals(tag)) {
            return new PageTextBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_spinner_text is invalid. Received: " + tag);
        }
        // Internal numbers 125 to 127 cover three style-hint views.
        case  LAYOUT_VIEWSTYLEHINTFILTERCOLORLIST: {
          if ("layout/view_style_hint_filter_color_list_0".equals(tag)) {
            return new RecyclerListBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_style_hint_filter_color_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTYLEHINTFILTERGENDERLIST: {
          if ("layout/view_style_hint_filter_gender_list_0".equals(tag)) {
            return new RecyclerBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_style_hint_filter_gender_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTYLEHINTLISTITEMCOUNT: {
          if ("layout/view_style_hint_list_item_count_0".equals(tag)) {
            return new SearchResultBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_style_hint_list_item_count is invalid. Received: " + tag);
        }
        // Internal number 128.
        case  LAYOUT_VIEWTOOLTIP: {
          if ("layout/view_tooltip_0".equals(tag)) {
            return new ToolTipBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_tooltip is invalid. Received: " + tag);
        }
        // Internal number 129.
        case  LAYOUT_VIEWVERTICALPAGERINDICATORBLACK: {
          if ("layout/view_vertical_pager_indicator_black_0".equals(tag)) {
            return new RadioButtonBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_vertical_pager_indicator_black is invalid. Received: " + tag);
        }
        // Internal number 130.
        case  LAYOUT_VIEWVERTICALPAGERINDICATORITEM: {
          if ("layout/view_vertical_pager_indicator_item_0".equals(tag)) {
            return new RadioItemBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_vertical_pager_indicator_item is invalid. Received: " + tag);
        }
        // Internal number 131.
        case  LAYOUT_VIEWWITHDRAWALFROMAPPMEMBERSHIP: {
          if ("layout/view_withdrawal_from_app_membership_0".equals(tag)) {
            return new MembershipBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_withdrawal_from_app_membership is invalid. Received: " + tag);
        }
        // Internal number 132, the last case and the highest number in the lookup.
        case  LAYOUT_WEBNAVIGATION: {
          if ("layout/web_navigation_0".equals(tag)) {
            return new ButtonGroupBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for web_navigation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not found in INTERNAL_LAYOUT_ID_LOOKUP; a known layout has
    // either returned a binding or thrown by now.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. Only view_barcode (114) is handled: any
   * other known layout falls out of the switch and returns null, as do unknown layouts and an
   * empty array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup; without this check, views[0] would throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the remaining views are not checked
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A missing tag on the first view throws, the same rule as in the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWBARCODE: {
          if ("layout/view_barcode_0".equals(tag)) {
            // The whole array is handed on unchanged, so the binding receives every root view, not
            // only the one whose tag was checked.
            return new PriceTagsBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_barcode is invalid. Received: " + tag);
        }
      }
    }
    // An unknown layoutId, or a known one other than view_barcode, ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, with 0 meaning no match. For
   * example, "layout/view_barcode_0" should yield R.layout.view_barcode, the key for which
   * INTERNAL_LAYOUT_ID_LOOKUP stores 114.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without reading LayoutIdTags, so on this path the map is never
    // consulted.
    if (tag == null) {
      return 0;
    }
    // Any string absent from the map gives null here, including tags of layouts that belong to the
    // dependency mappers.
    Integer tmpVal = LayoutIdTags.layoutTags.get(tag);
    // Unboxing happens only after the null test, so a miss returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-id table in its own nested class. Java initializes a class on first use, so
   * this map is built when layoutTags is first read, as getLayoutId does, and not when the outer
   * mapper class loads.
   */
  public static final class LayoutIdTags {
    /**
     * Keys are root tag strings such as "layout/activity_home_0", and values are R.layout ids.
     * HashMap rounds the capacity of 132 up to a 256-slot table with a resize threshold of 192 at
     * the default load factor of 0.75, so 132 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(132);

    static {
      // Each call passes the map after the first resource id, and every resource id is followed by
      // its tag string, four id–tag pairs per call; 33 calls give 4 × 33 = 132 pairs, the same
      // layouts that INTERNAL_LAYOUT_ID_LOOKUP holds.
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.activity_bopus, layoutTags, "layout/activity_bopus_0", com.norvovel.R.layout.activity_deep_link, "layout/activity_deep_link_0", com.norvovel.R.layout.activity_fragment_container, "layout/activity_fragment_container_0", com.norvovel.R.layout.activity_home, "layout/activity_home_0");
      // Each tag string here must match, character for character, the literal that the
      // corresponding switch case compares against, or a tag that getLayoutId resolves would be
      // rejected by getDataBinder.
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.activity_personalized_store, layoutTags, "layout/activity_personalized_store_0", com.norvovel.R.layout.activity_setting, "layout/activity_setting_0", com.norvovel.R.layout.activity_startup, "layout/activity_startup_0", com.norvovel.R.layout.activity_store_mode_flutter, "layout/activity_store_mode_flutter_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.activity_webview, layoutTags, "layout/activity_webview_0", com.norvovel.R.layout.cell_account_menu_item, "layout/cell_account_menu_item_0", com.norvovel.R.layout.cell_account_menu_item_with_sub_title, "layout/cell_account_menu_item_with_sub_title_0", com.norvovel.R.layout.cell_account_menu_section_header, "layout/cell_account_menu_section_header_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_app_setting_menu_item, layoutTags, "layout/cell_app_setting_menu_item_0", com.norvovel.R.layout.cell_banner_image, "layout/cell_banner_image_0", com.norvovel.R.layout.cell_cart, "layout/cell_cart_0", com.norvovel.R.layout.cell_category_banner, "layout/cell_category_banner_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_favorite_action_menu, layoutTags, "layout/cell_favorite_action_menu_0", com.norvovel.R.layout.cell_favorite_action_menu_loading, "layout/cell_favorite_action_menu_loading_0", com.norvovel.R.layout.cell_favorite_failure, "layout/cell_favorite_failure_0", com.norvovel.R.layout.cell_favorite_product, "layout/cell_favorite_product_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_favorite_product_empty, layoutTags, "layout/cell_favorite_product_empty_0", com.norvovel.R.layout.cell_favorite_product_placeholder, "layout/cell_favorite_product_placeholder_0", com.norvovel.R.layout.cell_favorite_size_sku, "layout/cell_favorite_size_sku_0", com.norvovel.R.layout.cell_favorite_sku, "layout/cell_favorite_sku_0");
      // The calls follow the same alphabetical order as the constants, so this call covers
      // internal numbers 25 to 28.
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_flower_add_to_cart_description_item, layoutTags, "layout/cell_flower_add_to_cart_description_item_0", com.norvovel.R.layout.cell_flower_add_to_cart_section, "layout/cell_flower_add_to_cart_section_0", com.norvovel.R.layout.cell_iq_chat_setting_menu_item, "layout/cell_iq_chat_setting_menu_item_0", com.norvovel.R.layout.cell_list_empty, "layout/cell_list_empty_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_loading_now, layoutTags, "layout/cell_loading_now_0", com.norvovel.R.layout.cell_message_empty, "layout/cell_message_empty_0", com.norvovel.R.layout.cell_message_placeholder, "layout/cell_message_placeholder_0", com.norvovel.R.layout.cell_new_category_empty, "layout/cell_new_category_empty_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_new_onboarding_category_item, layoutTags, "layout/cell_new_onboarding_category_item_0", com.norvovel.R.layout.cell_new_onboarding_fashion_taste_header_item, "layout/cell_new_onboarding_fashion_taste_header_item_0", com.norvovel.R.layout.cell_new_onboarding_fashion_taste_item, "layout/cell_new_onboarding_fashion_taste_item_0", com.norvovel.R.layout.cell_new_onboarding_gender_item, "layout/cell_new_onboarding_gender_item_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_offline, layoutTags, "layout/cell_offline_0", com.norvovel.R.layout.cell_order_status_empty, "layout/cell_order_status_empty_0", com.norvovel.R.layout.cell_price_add_to_cart, "layout/cell_price_add_to_cart_0", com.norvovel.R.layout.cell_product_category_search, "layout/cell_product_category_search_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_product_category_search_failure, layoutTags, "layout/cell_product_category_search_failure_0", com.norvovel.R.layout.cell_product_category_search_placeholder, "layout/cell_product_category_search_placeholder_0", com.norvovel.R.layout.cell_product_item_store_inventory_status, "layout/cell_product_item_store_inventory_status_0", com.norvovel.R.layout.cell_product_placeholder, "layout/cell_product_placeholder_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_product_similar, layoutTags, "layout/cell_product_similar_0", com.norvovel.R.layout.cell_quantity_item, "layout/cell_quantity_item_0", com.norvovel.R.layout.cell_query_relaxation_content, "layout/cell_query_relaxation_content_0", com.norvovel.R.layout.cell_selectable_bottom_sheet, "layout/cell_selectable_bottom_sheet_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_shopping_preference_item, layoutTags, "layout/cell_shopping_preference_item_0", com.norvovel.R.layout.cell_status_bar_notch, "layout/cell_status_bar_notch_0", com.norvovel.R.layout.cell_store_empty, "layout/cell_store_empty_0", com.norvovel.R.layout.cell_store_failure, "layout/cell_store_failure_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.cell_style_hint_result_empty_description, layoutTags, "layout/cell_style_hint_result_empty_description_0", com.norvovel.R.layout.cell_suggestion_header, "layout/cell_suggestion_header_0", com.norvovel.R.layout.cell_trending_words, "layout/cell_trending_words_0", com.norvovel.R.layout.cell_video_setting_menu_item, "layout/cell_video_setting_menu_item_0");
      // content_search's pair comes first in this call, then the first three dialog layouts, 58 to
      // 60.
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.content_search, layoutTags, "layout/content_search_0", com.norvovel.R.layout.dialog_access_restriction, "layout/dialog_access_restriction_0", com.norvovel.R.layout.dialog_back_in_stock_register_completed, "layout/dialog_back_in_stock_register_completed_0", com.norvovel.R.layout.dialog_cart_added, "layout/dialog_cart_added_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.dialog_favorite_action_menu, layoutTags, "layout/dialog_favorite_action_menu_0", com.norvovel.R.layout.dialog_favorite_sku_action_menu, "layout/dialog_favorite_sku_action_menu_0", com.norvovel.R.layout.dialog_feedback, "layout/dialog_feedback_0", com.norvovel.R.layout.dialog_image_only, "layout/dialog_image_only_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.dialog_order_and_pick_bottom_sheet, layoutTags, "layout/dialog_order_and_pick_bottom_sheet_0", com.norvovel.R.layout.dialog_pay_setting_bottom_sheet, "layout/dialog_pay_setting_bottom_sheet_0", com.norvovel.R.layout.dialog_pickup_store_change_bottom_sheet, "layout/dialog_pickup_store_change_bottom_sheet_0", com.norvovel.R.layout.dialog_promotional_info_banner, "layout/dialog_promotional_info_banner_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.dialog_quantity, layoutTags, "layout/dialog_quantity_0", com.norvovel.R.layout.dialog_selectable_bottom_sheet, "layout/dialog_selectable_bottom_sheet_0", com.norvovel.R.layout.dialog_simple_message_bottom_sheet, "layout/dialog_simple_message_bottom_sheet_0", com.norvovel.R.layout.dialog_store_change_sku, "layout/dialog_store_change_sku_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.dialog_store_checkin_complete, layoutTags, "layout/dialog_store_checkin_complete_0", com.norvovel.R.layout.dialog_store_inventory_purchase, "layout/dialog_store_inventory_purchase_0", com.norvovel.R.layout.dialog_welcome_coupon_appeal, "layout/dialog_welcome_coupon_appeal_0", com.norvovel.R.layout.dialog_withdraw_payment, "layout/dialog_withdraw_payment_0");
      // This call covers the first four fragment layouts, 77 to 80.
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.fragment_account_logout, layoutTags, "layout/fragment_account_logout_0", com.norvovel.R.layout.fragment_account_setting, "layout/fragment_account_setting_0", com.norvovel.R.layout.fragment_app_setting, "layout/fragment_app_setting_0", com.norvovel.R.layout.fragment_category, "layout/fragment_category_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.fragment_child_category, layoutTags, "layout/fragment_child_category_0", com.norvovel.R.layout.fragment_child_category_content, "layout/fragment_child_category_content_0", com.norvovel.R.layout.fragment_favorite, "layout/fragment_favorite_0", com.norvovel.R.layout.fragment_favorite_product_list, "layout/fragment_favorite_product_list_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.fragment_flutter_navigation, layoutTags, "layout/fragment_flutter_navigation_0", com.norvovel.R.layout.fragment_force_update, "layout/fragment_force_update_0", com.norvovel.R.layout.fragment_iq_chat_setting, "layout/fragment_iq_chat_setting_0", com.norvovel.R.layout.fragment_maintenance_mode, "layout/fragment_maintenance_mode_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.fragment_new_category_content, layoutTags, "layout/fragment_new_category_content_0", com.norvovel.R.layout.fragment_notification_setting_recheck, "layout/fragment_notification_setting_recheck_0", com.norvovel.R.layout.fragment_pdp_layout, "layout/fragment_pdp_layout_0", com.norvovel.R.layout.fragment_permission, "layout/fragment_permission_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.fragment_personalized_store, layoutTags, "layout/fragment_personalized_store_0", com.norvovel.R.layout.fragment_shopping_preference_setting, "layout/fragment_shopping_preference_setting_0", com.norvovel.R.layout.fragment_store_selection, "layout/fragment_store_selection_0", com.norvovel.R.layout.fragment_video_setting, "layout/fragment_video_setting_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.fragment_web, layoutTags, "layout/fragment_web_0", com.norvovel.R.layout.fragment_withdrawal_from_app_membership, "layout/fragment_withdrawal_from_app_membership_0", com.norvovel.R.layout.layout_bottom_navigation, "layout/layout_bottom_navigation_0", com.norvovel.R.layout.layout_bottom_navigation_with_search_bar, "layout/layout_bottom_navigation_with_search_bar_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.layout_bottom_search_bar, layoutTags, "layout/layout_bottom_search_bar_0", com.norvovel.R.layout.layout_cart_with_badge, "layout/layout_cart_with_badge_0", com.norvovel.R.layout.layout_iq_icon_with_badge, "layout/layout_iq_icon_with_badge_0", com.norvovel.R.layout.layout_media_banner_normal, "layout/layout_media_banner_normal_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.layout_media_banner_normal_with_price, layoutTags, "layout/layout_media_banner_normal_with_price_0", com.norvovel.R.layout.layout_media_banner_separate_normal, "layout/layout_media_banner_separate_normal_0", com.norvovel.R.layout.layout_media_banner_separate_normal_with_price, "layout/layout_media_banner_separate_normal_with_price_0", com.norvovel.R.layout.layout_notification_with_badge, "layout/layout_notification_with_badge_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.layout_page_tab, layoutTags, "layout/layout_page_tab_0", com.norvovel.R.layout.layout_wishlist_menu, "layout/layout_wishlist_menu_0", com.norvovel.R.layout.view_account_logged_out, "layout/view_account_logged_out_0", com.norvovel.R.layout.view_account_menu, "layout/view_account_menu_0");
      // view_barcode's tag here is the same string that both getDataBinder overloads accept for
      // internal number 114.
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.view_app_icon, layoutTags, "layout/view_app_icon_0", com.norvovel.R.layout.view_barcode, "layout/view_barcode_0", com.norvovel.R.layout.view_category_banner, "layout/view_category_banner_0", com.norvovel.R.layout.view_flag, "layout/view_flag_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.view_iq_chat_button, layoutTags, "layout/view_iq_chat_button_0", com.norvovel.R.layout.view_iq_description_tooltip_floating, "layout/view_iq_description_tooltip_floating_0", com.norvovel.R.layout.view_iq_description_tooltip_navigation, "layout/view_iq_description_tooltip_navigation_0", com.norvovel.R.layout.view_price, "layout/view_price_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.view_product_category_search, layoutTags, "layout/view_product_category_search_0", com.norvovel.R.layout.view_progressbar, "layout/view_progressbar_0", com.norvovel.R.layout.view_spinner_dropdown_text, "layout/view_spinner_dropdown_text_0", com.norvovel.R.layout.view_spinner_text, "layout/view_spinner_text_0");
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.view_style_hint_filter_color_list, layoutTags, "layout/view_style_hint_filter_color_list_0", com.norvovel.R.layout.view_style_hint_filter_gender_list, "layout/view_style_hint_filter_gender_list_0", com.norvovel.R.layout.view_style_hint_list_item_count, "layout/view_style_hint_list_item_count_0", com.norvovel.R.layout.view_tooltip, "layout/view_tooltip_0");
      // The final call covers 129 to 132, ending with web_navigation, so the last key added
      // matches the last constant.
      AppUtils.INSTANCE.putAllInts(com.norvovel.R.layout.view_vertical_pager_indicator_black, layoutTags, "layout/view_vertical_pager_indicator_black_0", com.norvovel.R.layout.view_vertical_pager_indicator_item, "layout/view_vertical_pager_indicator_item_0", com.norvovel.R.layout.view_withdrawal_from_app_membership, "layout/view_withdrawal_from_app_membership_0", com.norvovel.R.layout.web_navigation, "layout/web_navigation_0");
    }
  }
}
