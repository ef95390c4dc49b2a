/*
 * Collects integer resource identifiers in nested holder classes, so callers can name a resource
 * through AppResources rather than through the generated app.R table directly. The six numbered
 * groups hold hard-coded hexadecimal literals. The named groups (Layouts, Ids, layout, id,
 * Drawables, DrawableIds, ResourceGroup and Styleable) copy their values from fields of app.R.
 * None of these classes has methods or state beyond static finals, so there is no call order to
 * respect; a caller only reads a field and passes it to an API that takes a resource identifier.
 * The literal groups keep their values whatever app.R holds, so the two kinds of group are
 * maintained separately.
 */
package app.measure;

/**
 * APP资源
 */
public final class AppResources
{
    /**
     * Sixteen literal identifiers that all share the upper half 0x7F06, listed in strictly
     * ascending order with the item numbers following that order. Each field is a compile-time
     * constant, so javac copies its value into every class that reads it; a changed value reaches
     * a caller only after that caller is recompiled too.
     */
    public static final class ResourceGroup1
    {
        /**
         * Numbering starts at item01, padded to two digits, but the values are not consecutive:
         * item03 is 0x7F060073 and item04 is 0x7F060076, a step of 3. So the item number cannot be
         * computed from the value, nor the value from the item number.
         */
        public final static int  item01  =   0x7F060071;
        public final static int  item02  =   0x7F060072;
        public final static int  item03  =   0x7F060073;
        public final static int  item04  =   0x7F060076;
        public final static int  item05  =   0x7F06009A;
        public final static int  item06  =   0x7F06009B;
        public final static int  item07  =   0x7F0600E0;
        public final static int  item08  =   0x7F0600E1;
        public final static int  item09  =   0x7F0600E2;
        /**
         * From item10 on, the low half jumps from 0x00E2 to 0x0340. Order is kept but spacing is
         * not, so a new identifier has to be placed by value, and the later items renumbered, if
         * the ascending pattern is to hold.
         */
        public final static int  item10  =   0x7F060340;
        public final static int  item11  =   0x7F0603BF;
        public final static int  item12  =   0x7F0603C0;
        public final static int  item13  =   0x7F0603C1;
        public final static int  item14  =   0x7F0603C8;
        public final static int  item15  =   0x7F0603C9;
        public final static int  item16  =   0x7F0603CA;
    }

    /**
     * Seventy-four literal identifiers sharing the upper half 0x7F08, strictly ascending, so none
     * repeats within the group. Each numbered group has its own upper half, so no literal in one
     * numbered group equals a literal in another.
     */
    public static final class ResourceGroup2
    {
        /**
         * Every literal here has 0x7F in the top byte, so the sign bit is clear and each int is
         * positive. Signed int comparison therefore orders these values the same way as their hex
         * text, e.g. 0x7F080182 < 0x7F080185.
         */
        public final static int  item01  =   0x7F080182;
        public final static int  item02  =   0x7F080185;
        public final static int  item03  =   0x7F080186;
        public final static int  item04  =   0x7F080187;
        public final static int  item05  =   0x7F08018A;
        public final static int  item06  =   0x7F08018C;
        public final static int  item07  =   0x7F0801A1;
        public final static int  item08  =   0x7F0801A2;
        public final static int  item09  =   0x7F0801AD;
        public final static int  item10  =   0x7F0801AE;
        public final static int  item11  =   0x7F0801B2;
        public final static int  item12  =   0x7F0801EA;
        public final static int  item13  =   0x7F0801EC;
        public final static int  item14  =   0x7F0801ED;
        public final static int  item15  =   0x7F08020E;
        public final static int  item16  =   0x7F080266;
        public final static int  item17  =   0x7F080267;
        public final static int  item18  =   0x7F080288;
        public final static int  item19  =   0x7F08028C;
        public final static int  item20  =   0x7F080290;
        public final static int  item21  =   0x7F08029C;
        public final static int  item22  =   0x7F0802A1;
        public final static int  item23  =   0x7F0802A2;
        public final static int  item24  =   0x7F0802A8;
        public final static int  item25  =   0x7F0802AE;
        public final static int  item26  =   0x7F0802BB;
        public final static int  item27  =   0x7F0802BC;
        public final static int  item28  =   0x7F0802BD;
        public final static int  item29  =   0x7F0802C3;
        public final static int  item30  =   0x7F0802D3;
        public final static int  item31  =   0x7F0802D6;
        public final static int  item32  =   0x7F0802EA;
        public final static int  item33  =   0x7F0802EB;
        public final static int  item34  =   0x7F0802EC;
        public final static int  item35  =   0x7F080307;
        public final static int  item36  =   0x7F08030B;
        public final static int  item37  =   0x7F08030C;
        public final static int  item38  =   0x7F08030D;
        public final static int  item39  =   0x7F080311;
        public final static int  item40  =   0x7F080312;
        public final static int  item41  =   0x7F08034D;
        public final static int  item42  =   0x7F080352;
        public final static int  item43  =   0x7F080353;
        public final static int  item44  =   0x7F080362;
        public final static int  item45  =   0x7F080389;
        public final static int  item46  =   0x7F08038A;
        public final static int  item47  =   0x7F08038B;
        /**
         * item48 to item67 are consecutive values, 0x7F0803A9 to 0x7F0803BC: 0x3BC minus 0x3A9 is
         * 19, plus one gives twenty entries, matching the twenty item numbers.
         */
        public final static int  item48  =   0x7F0803A9;
        public final static int  item49  =   0x7F0803AA;
        public final static int  item50  =   0x7F0803AB;
        public final static int  item51  =   0x7F0803AC;
        public final static int  item52  =   0x7F0803AD;
        public final static int  item53  =   0x7F0803AE;
        public final static int  item54  =   0x7F0803AF;
        public final static int  item55  =   0x7F0803B0;
        public final static int  item56  =   0x7F0803B1;
        public final static int  item57  =   0x7F0803B2;
        public final static int  item58  =   0x7F0803B3;
        public final static int  item59  =   0x7F0803B4;
        public final static int  item60  =   0x7F0803B5;
        public final static int  item61  =   0x7F0803B6;
        public final static int  item62  =   0x7F0803B7;
        public final static int  item63  =   0x7F0803B8;
        public final static int  item64  =   0x7F0803B9;
        public final static int  item65  =   0x7F0803BA;
        public final static int  item66  =   0x7F0803BB;
        public final static int  item67  =   0x7F0803BC;
        public final static int  item68  =   0x7F0803C7;
        public final static int  item69  =   0x7F0803C8;
        public final static int  item70  =   0x7F0803C9;
        public final static int  item71  =   0x7F0803CA;
        public final static int  item72  =   0x7F0803D6;
        public final static int  item73  =   0x7F08040A;
        /**
         * item74 is the group's largest value, 0x7F0805A0, well above item73's 0x7F08040A, so the
         * last item sits at no fixed distance from the rest.
         */
        public final static int  item74  =   0x7F0805A0;
    }

    /**
     * The largest numbered group: 117 literal identifiers with the upper half 0x7F09, strictly
     * ascending, like the groups above.
     */
    public static final class ResourceGroup3
    {
        /**
         * item01 is 0x7F090052 and item02 is 0x7F090054, a step of 2, so even neighbouring items
         * need not be adjacent values.
         */
        public final static int  item01  =   0x7F090052;
        public final static int  item02  =   0x7F090054;
        public final static int  item03  =   0x7F0901B9;
        public final static int  item04  =   0x7F0901BB;
        public final static int  item05  =   0x7F0901C3;
        public final static int  item06  =   0x7F0901CD;
        public final static int  item07  =   0x7F0901FB;
        public final static int  item08  =   0x7F090211;
        public final static int  item09  =   0x7F090228;
        public final static int  item10  =   0x7F090229;
        public final static int  item11  =   0x7F09022B;
        public final static int  item12  =   0x7F09022C;
        public final static int  item13  =   0x7F090270;
        public final static int  item14  =   0x7F090276;
        public final static int  item15  =   0x7F0902A7;
        public final static int  item16  =   0x7F0902EC;
        public final static int  item17  =   0x7F0902EF;
        public final static int  item18  =   0x7F0902F0;
        public final static int  item19  =   0x7F0902F5;
        public final static int  item20  =   0x7F0902F8;
        public final static int  item21  =   0x7F0902FB;
        public final static int  item22  =   0x7F0902FC;
        public final static int  item23  =   0x7F090307;
        public final static int  item24  =   0x7F090308;
        public final static int  item25  =   0x7F090309;
        public final static int  item26  =   0x7F09030E;
        public final static int  item27  =   0x7F090316;
        public final static int  item28  =   0x7F090317;
        public final static int  item29  =   0x7F090319;
        public final static int  item30  =   0x7F09031A;
        public final static int  item31  =   0x7F09031F;
        public final static int  item32  =   0x7F090320;
        public final static int  item33  =   0x7F090328;
        public final static int  item34  =   0x7F09032A;
        public final static int  item35  =   0x7F090331;
        public final static int  item36  =   0x7F090333;
        public final static int  item37  =   0x7F09033E;
        public final static int  item38  =   0x7F090357;
        public final static int  item39  =   0x7F090358;
        public final static int  item40  =   0x7F090359;
        public final static int  item41  =   0x7F09035A;
        public final static int  item42  =   0x7F09035B;
        public final static int  item43  =   0x7F0903D2;
        public final static int  item44  =   0x7F0903FF;
        public final static int  item45  =   0x7F09065D;
        public final static int  item46  =   0x7F090684;
        public final static int  item47  =   0x7F0906CA;
        public final static int  item48  =   0x7F0906D7;
        public final static int  item49  =   0x7F0906D8;
        public final static int  item50  =   0x7F090700;
        /**
         * item51 to item58 run consecutively from 0x7F090711 to 0x7F090718: eight values, since
         * 0x718 minus 0x711 is 7.
         */
        public final static int  item51  =   0x7F090711;
        public final static int  item52  =   0x7F090712;
        public final static int  item53  =   0x7F090713;
        public final static int  item54  =   0x7F090714;
        public final static int  item55  =   0x7F090715;
        public final static int  item56  =   0x7F090716;
        public final static int  item57  =   0x7F090717;
        public final static int  item58  =   0x7F090718;
        public final static int  item59  =   0x7F09071F;
        public final static int  item60  =   0x7F090735;
        public final static int  item61  =   0x7F090737;
        public final static int  item62  =   0x7F090759;
        public final static int  item63  =   0x7F09075A;
        public final static int  item64  =   0x7F09075B;
        public final static int  item65  =   0x7F090762;
        public final static int  item66  =   0x7F090763;
        public final static int  item67  =   0x7F090764;
        public final static int  item68  =   0x7F090765;
        public final static int  item69  =   0x7F090766;
        public final static int  item70  =   0x7F090769;
        public final static int  item71  =   0x7F090778;
        public final static int  item72  =   0x7F090783;
        public final static int  item73  =   0x7F0907BD;
        public final static int  item74  =   0x7F0907EC;
        public final static int  item75  =   0x7F0907ED;
        public final static int  item76  =   0x7F0907EE;
        public final static int  item77  =   0x7F090814;
        public final static int  item78  =   0x7F090815;
        public final static int  item79  =   0x7F090816;
        public final static int  item80  =   0x7F09083B;
        public final static int  item81  =   0x7F09083E;
        public final static int  item82  =   0x7F090890;
        public final static int  item83  =   0x7F090891;
        public final static int  item84  =   0x7F090895;
        public final static int  item85  =   0x7F090896;
        public final static int  item86  =   0x7F0908A8;
        public final static int  item87  =   0x7F0908A9;
        public final static int  item88  =   0x7F0908AA;
        public final static int  item89  =   0x7F0908AC;
        public final static int  item90  =   0x7F0908B3;
        public final static int  item91  =   0x7F090916;
        public final static int  item92  =   0x7F090918;
        public final static int  item93  =   0x7F090919;
        public final static int  item94  =   0x7F09091A;
        public final static int  item95  =   0x7F09091B;
        public final static int  item96  =   0x7F0909DE;
        public final static int  item97  =   0x7F0909DF;
        public final static int  item98  =   0x7F0909E0;
        public final static int  item99  =   0x7F0909E5;
        /**
         * Past item99 the names grow to three digits. Sorting field names as text therefore puts
         * item100 before item11, which does not match value order, so order by value rather than
         * by name.
         */
        public final static int  item100 =   0x7F0909E6;
        public final static int  item101 =   0x7F0909E8;
        public final static int  item102 =   0x7F0909EB;
        public final static int  item103 =   0x7F090A1C;
        public final static int  item104 =   0x7F090A1D;
        public final static int  item105 =   0x7F090A1E;
        public final static int  item106 =   0x7F090A1F;
        public final static int  item107 =   0x7F090A20;
        public final static int  item108 =   0x7F090A2B;
        public final static int  item109 =   0x7F090A32;
        public final static int  item110 =   0x7F090A64;
        public final static int  item111 =   0x7F090A6C;
        public final static int  item112 =   0x7F090A76;
        public final static int  item113 =   0x7F090A7A;
        public final static int  item114 =   0x7F090A7E;
        public final static int  item115 =   0x7F090A7F;
        public final static int  item116 =   0x7F090A80;
        /**
         * item117 at 0x7F090A81 closes the group, and the last four items, item114 to item117, are
         * consecutive values.
         */
        public final static int  item117 =   0x7F090A81;
    }

    /**
     * Thirty-four literal identifiers with the upper half 0x7F0C, strictly ascending.
     */
    public static final class ResourceGroup4
    {
        /**
         * item01 to item03 run consecutively from 0x7F0C0020 to 0x7F0C0022, and item05 to item08
         * (0x7F0C002B to 0x7F0C002E) form a second run of four.
         */
        public final static int  item01  =   0x7F0C0020;
        public final static int  item02  =   0x7F0C0021;
        public final static int  item03  =   0x7F0C0022;
        public final static int  item04  =   0x7F0C0025;
        public final static int  item05  =   0x7F0C002B;
        public final static int  item06  =   0x7F0C002C;
        public final static int  item07  =   0x7F0C002D;
        public final static int  item08  =   0x7F0C002E;
        public final static int  item09  =   0x7F0C0032;
        public final static int  item10  =   0x7F0C0033;
        public final static int  item11  =   0x7F0C00CC;
        public final static int  item12  =   0x7F0C00D6;
        public final static int  item13  =   0x7F0C00E0;
        public final static int  item14  =   0x7F0C00E6;
        public final static int  item15  =   0x7F0C00F9;
        public final static int  item16  =   0x7F0C00FF;
        public final static int  item17  =   0x7F0C0100;
        public final static int  item18  =   0x7F0C0104;
        public final static int  item19  =   0x7F0C0107;
        public final static int  item20  =   0x7F0C0109;
        public final static int  item21  =   0x7F0C011E;
        public final static int  item22  =   0x7F0C011F;
        public final static int  item23  =   0x7F0C0134;
        public final static int  item24  =   0x7F0C0135;
        public final static int  item25  =   0x7F0C0136;
        public final static int  item26  =   0x7F0C0138;
        public final static int  item27  =   0x7F0C013A;
        public final static int  item28  =   0x7F0C013E;
        public final static int  item29  =   0x7F0C01DC;
        public final static int  item30  =   0x7F0C01E0;
        public final static int  item31  =   0x7F0C01E8;
        public final static int  item32  =   0x7F0C01E9;
        public final static int  item33  =   0x7F0C01EA;
        public final static int  item34  =   0x7F0C01F5;
    }

    /**
     * Nineteen literal identifiers with the upper half 0x7F11, strictly ascending.
     */
    public static final class ResourceGroup5
    {
        /**
         * item01 to item03 are consecutive, 0x7F11003C to 0x7F11003E, and item04 then jumps to
         * 0x7F110105.
         */
        public final static int  item01  =   0x7F11003C;
        public final static int  item02  =   0x7F11003D;
        public final static int  item03  =   0x7F11003E;
        public final static int  item04  =   0x7F110105;
        public final static int  item05  =   0x7F110121;
        public final static int  item06  =   0x7F110124;
        public final static int  item07  =   0x7F110125;
        public final static int  item08  =   0x7F110126;
        public final static int  item09  =   0x7F110146;
        public final static int  item10  =   0x7F110147;
        public final static int  item11  =   0x7F11016B;
        public final static int  item12  =   0x7F11016C;
        public final static int  item13  =   0x7F11016D;
        public final static int  item14  =   0x7F11016E;
        public final static int  item15  =   0x7F11020F;
        public final static int  item16  =   0x7F1102AD;
        public final static int  item17  =   0x7F1102AE;
        public final static int  item18  =   0x7F11030C;
        public final static int  item19  =   0x7F11030D;
    }

    /**
     * Two literal identifiers with the upper half 0x7F12. item01 (0x7F12015A) is below item02
     * (0x7F12048F), keeping the ascending order of the other numbered groups.
     */
    public static final class ResourceGroup6
    {
        public final static int  item01  =   0x7F12015A;
        public final static int  item02  =   0x7F12048F;
    }

    /**
     * Layout identifiers taken from app.R.layout. Unlike the numbered groups, these follow app.R,
     * so they change whenever the generated table does. Whether callers see them as compile-time
     * constants depends on how app.R declares its fields, and that decides whether a change
     * reaches a caller without recompiling it.
     */
    public static final class Layouts
    {
        public final static int  pager  =   app.R.layout.pager;
        public final static int  buttonRow  =   app.R.layout.button_row;
        public final static int  framedPanel  =   app.R.layout.framed_panel;
        public final static int  imageRow  =   app.R.layout.image_row;
        public final static int  imageText  =   app.R.layout.image_text;
        public final static int  linearImage  =   app.R.layout.linear_image;
        public final static int  lottieList  =   app.R.layout.lottie_list;
    }

    /**
     * View identifiers from app.R.id under camel-case names. Each field here refers to a different
     * app.R.id entry from every field of the lower-case id class below, so the two classes never
     * name the same view.
     */
    public static final class Ids
    {
        public final static int  viewPager  =   app.R.id.view_pager;
        public final static int  animationFrame  =   app.R.id.animation_frame;
        public final static int  animationView  =   app.R.id.animation_view;
        public final static int  backIcon  =   app.R.id.back_icon;
        public final static int  button  =   app.R.id.button;
        public final static int  contentLayout  =   app.R.id.content_layout;
        public final static int  extraIcon  =   app.R.id.extra_icon;
        public final static int  iconImage  =   app.R.id.icon_image;
        public final static int  itemDivider  =   app.R.id.item_divider;
        public final static int  itemImage  =   app.R.id.item_image;
        public final static int  itemLayout  =   app.R.id.item_layout;
        public final static int  itemText  =   app.R.id.item_text;
        public final static int  menuIcon  =   app.R.id.menu_icon;
        public final static int  panelFrame  =   app.R.id.panel_frame;
        public final static int  recyclerView  =   app.R.id.recycler_view;
        public final static int  rowDivider  =   app.R.id.row_divider;
        public final static int  rowImage  =   app.R.id.row_image;
        public final static int  rowText  =   app.R.id.row_text;
        public final static int  shareIcon  =   app.R.id.share_icon;
        public final static int  subtitleText  =   app.R.id.subtitle_text;
        public final static int  titleText  =   app.R.id.title_text;
    }

    /**
     * Layout identifiers kept under their app.R names. Because this nested class is called layout
     * and the next one id, a bare layout or id inside AppResources names these nested classes; the
     * full app.R prefix is what reaches the generated table instead.
     */
    public static final class layout
    {
        public final static int  item_name_score  =   app.R.layout.item_name_score;
        public final static int  linear_header  =   app.R.layout.linear_header;
        public final static int  list_item  =   app.R.layout.list_item;
        public final static int  reader_pager  =   app.R.layout.reader_pager;
        public final static int  search_field  =   app.R.layout.search_field;
        public final static int  spaced_row  =   app.R.layout.spaced_row;
    }

    /**
     * View identifiers under their app.R.id names, grouped by prefix (list_item_, reader_,
     * search_field_, spaced_row_, linear_header_). The prefixes match layout names above only in
     * spelling; which layout contains which view is set by the layout files, not by these
     * constants.
     */
    public static final class id
    {
        public final static int  info_button  =   app.R.id.info_button;
        public final static int  linear_header_content  =   app.R.id.linear_header_content;
        public final static int  linear_header_label  =   app.R.id.linear_header_label;
        public final static int  list_item_badge  =   app.R.id.list_item_badge;
        public final static int  list_item_divider  =   app.R.id.list_item_divider;
        public final static int  list_item_icon  =   app.R.id.list_item_icon;
        public final static int  list_item_subtitle  =   app.R.id.list_item_subtitle;
        public final static int  list_item_title  =   app.R.id.list_item_title;
        public final static int  name_text  =   app.R.id.name_text;
        public final static int  reader_content_frame  =   app.R.id.reader_content_frame;
        public final static int  reader_custom_view  =   app.R.id.reader_custom_view;
        public final static int  reader_footer  =   app.R.id.reader_footer;
        public final static int  reader_image  =   app.R.id.reader_image;
        public final static int  reader_subtitle  =   app.R.id.reader_subtitle;
        public final static int  reader_title  =   app.R.id.reader_title;
        public final static int  reader_view_pager  =   app.R.id.reader_view_pager;
        public final static int  score_text  =   app.R.id.score_text;
        public final static int  search_field_action  =   app.R.id.search_field_action;
        public final static int  search_field_divider  =   app.R.id.search_field_divider;
        public final static int  search_field_hint  =   app.R.id.search_field_hint;
        public final static int  search_field_icon  =   app.R.id.search_field_icon;
        public final static int  search_field_input  =   app.R.id.search_field_input;
        public final static int  spaced_row_content  =   app.R.id.spaced_row_content;
        public final static int  spaced_row_divider  =   app.R.id.spaced_row_divider;
        public final static int  spaced_row_label  =   app.R.id.spaced_row_label;
        public final static int  spaced_row_spacer_bottom  =   app.R.id.spaced_row_spacer_bottom;
        public final static int  spaced_row_spacer_top  =   app.R.id.spaced_row_spacer_top;
        public final static int  spaced_row_subtitle  =   app.R.id.spaced_row_subtitle;
        public final static int  spaced_row_title  =   app.R.id.spaced_row_title;
        public final static int  spaced_row_value  =   app.R.id.spaced_row_value;
    }

    /**
     * Drawables, DrawableIds and ResourceGroup all read app.R.drawable, split across three
     * classes, so a search for a drawable identifier has to cover all three.
     */
    public static final class Drawables
    {
        public final static int  img2  =   app.R.drawable.img2;
        public final static int  img3  =   app.R.drawable.img3;
    }

    public static final class DrawableIds
    {
        /**
         * capture_idle and capture_running are two separate drawable identifiers; any switching
         * between them is done by the code that reads them.
         */
        public final static int  capture_idle  =   app.R.drawable.capture_idle;
        public final static int  capture_running  =   app.R.drawable.capture_running;
    }

    /**
     * ResourceGroup, without a number, is a different class from ResourceGroup1 to ResourceGroup6,
     * and it holds an app.R.drawable value rather than a literal.
     */
    public static final class ResourceGroup
    {
        public final static int  defaultMenuIcon  =   app.R.drawable.default_menu_icon;
    }

    /**
     * Attributes of widget.progress.CircularProgressView: attrIds is the attribute set, the others
     * are indexes into it.
     */
    public static final class Styleable
    {
        /**
         * attrIds holds the app.R.styleable array itself, since assigning an array shares its
         * reference. The fields below are positions in that array, so attributes are read by
         * obtaining a TypedArray with attrIds and passing these positions to its getters, e.g.
         * getDimension(strokeWidth, fallback).
         */
        public final static int[]  attrIds  =   app.R.styleable.CircularProgressView;
        /**
         * Each index is meaningful only against a TypedArray built from attrIds; used with a
         * TypedArray from another attribute array, it reads whatever attribute sits at that
         * position there.
         */
        public final static int  strokeWidth  =   app.R.styleable.CircularProgressView_strokeWidth;
        public final static int  capStyle  =   app.R.styleable.CircularProgressView_capStyle;
        public final static int  radius  =   app.R.styleable.CircularProgressView_radius;
        public final static int  startAngle  =   app.R.styleable.CircularProgressView_startAngle;
        public final static int  rotationOffset  =   app.R.styleable.CircularProgressView_rotationOffset;
        public final static int  sweepAngle  =   app.R.styleable.CircularProgressView_sweepAngle;
        public final static int  trackColor  =   app.R.styleable.CircularProgressView_trackColor;
        public final static int  useGradient  =   app.R.styleable.CircularProgressView_useGradient;
        /**
         * colorAttr holds the index of the progressColor attribute, so the attribute is written
         * progressColor in layout files but read through colorAttr in Java.
         */
        public final static int  colorAttr  =   app.R.styleable.CircularProgressView_progressColor;
        public final static int  gradientStartColor  =   app.R.styleable.CircularProgressView_gradientStartColor;
        public final static int  gradientEndColor  =   app.R.styleable.CircularProgressView_gradientEndColor;
        /**
         * animated and animationDuration are separate indexes, so the two attributes are set
         * independently in layout files; these constants tie no duration to the flag.
         */
        public final static int  animated  =   app.R.styleable.CircularProgressView_animated;
        public final static int  animationDuration  =   app.R.styleable.CircularProgressView_animationDuration;
        /**
         * maxProgress and progress are indexes of two independent attributes, and these constants
         * impose no relation between the values read through them.
         */
        public final static int  maxProgress  =   app.R.styleable.CircularProgressView_maxProgress;
        public final static int  progress  =   app.R.styleable.CircularProgressView_progress;
    }
}
