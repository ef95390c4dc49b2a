/*
 * Groups 770 fixed int constants into eleven static nested classes, with no methods, no mutable
 * state and no logic. Other code reads a value by naming the nested class and the field, for
 * example ResourceIds.ResourceSet04.id010. Every field is static final with a literal initializer,
 * so each is a compile-time constant: javac copies its value into the class files of code that
 * uses it, and it may serve as a switch case label. The values rise strictly in declaration order,
 * both inside each nested class and from one class to the next, so no two fields share a value and
 * each class holds its own range that overlaps no other. The idNNN suffix counts position within a
 * class, not distance from any base value, so a name's number cannot be turned into its value by
 * adding an offset except inside the consecutive runs noted below.
 */
package app.util2;

/**
 * Declares no fields or methods of its own and serves only as a namespace for the nested classes.
 * Since they are static, no ResourceIds instance is needed to read them. Because every constant is
 * a constant variable, reading one does not trigger initialization of its nested class. Because
 * javac inlines the values into callers, changing a number here has no effect on already compiled
 * callers until they are rebuilt. If two fields used together as switch labels were given the same
 * number, that switch would fail to compile.
 */
public final class ResourceIds {


/**
 * Two adjacent values, 2130771980 and 2130771981, so id002 is id001 plus one. This is the lowest
 * range in the file and ends far below ResourceSet02's first value, 2131099909, which keeps the
 * file's overall ascending order.
 */
public static final class ResourceSet01 {

        public static final int id001=2130771980;
        public static final int id002=2130771981;
    }


/**
 * Thirteen values from 2131099909 to 2131100610, mostly separated by gaps. Only id004 through
 * id010 form an unbroken run, where the value equals 2131100540 plus (index minus 4). For example,
 * id007 is 2131100540 + 3 = 2131100543.
 */
public static final class ResourceSet02 {


        /**
         * id002 sits 413 above this value (2131100322 − 2131099909), so adjacent names in this
         * class do not imply adjacent values.
         */
        public static final int id001=2131099909;
        public static final int id002=2131100322;
        public static final int id003=2131100323;
        /**
         * Start of the seven-value consecutive run that ends at id010 = 2131100546. id002 and
         * id003 form a separate two-value pair just before it.
         */
        public static final int id004=2131100540;
        public static final int id005=2131100541;
        public static final int id006=2131100542;
        public static final int id007=2131100543;
        public static final int id008=2131100544;
        public static final int id009=2131100545;
        public static final int id010=2131100546;
        /**
         * After the run, the next value jumps by 9 (2131100555 − 2131100546). id011 and id012 are
         * adjacent to each other, and the run formula from id004 would wrongly give 2131100547
         * here.
         */
        public static final int id011=2131100555;
        public static final int id012=2131100556;
        /**
         * The largest value in this class, 2131100610, stays below ResourceSet03's smallest,
         * 2131166713. A new value added here must stay under that bound to keep the classes'
         * ranges apart.
         */
        public static final int id013=2131100610;
    }


/**
 * Four consecutive values, so id00N equals 2131166712 + N. For example, id003 is 2131166712 + 3 =
 * 2131166715.
 */
public static final class ResourceSet03 {


        public static final int id001=2131166713;
        public static final int id002=2131166714;
        public static final int id003=2131166715;
        public static final int id004=2131166716;
    }


/**
 * 124 values from 2131231059 to 2131232193. They mix scattered entries with consecutive runs:
 * id038–id080, id081–id084 and id095–id124 are the long ones, and id003–id007, id022–id024 and
 * id034–id037 are short ones. Inside a run the value follows from the run's first entry, and
 * between runs it does not.
 */
public static final class ResourceSet04 {


        /**
         * id001 through id037 are scattered, with only short runs. One is id003–id007, which
         * covers 2131231073 through 2131231077. id001 and id002 differ by 9.
         */
        public static final int id001=2131231059;
        public static final int id002=2131231068;
        public static final int id003=2131231073;
        public static final int id004=2131231074;
        public static final int id005=2131231075;
        public static final int id006=2131231076;
        public static final int id007=2131231077;
        public static final int id008=2131231085;
        public static final int id009=2131231096;
        public static final int id010=2131231139;
        public static final int id011=2131231147;
        public static final int id012=2131231148;
        public static final int id013=2131231155;
        public static final int id014=2131231172;
        public static final int id015=2131231180;
        public static final int id016=2131231181;
        public static final int id017=2131231199;
        public static final int id018=2131231200;
        public static final int id019=2131231204;
        public static final int id020=2131231217;
        public static final int id021=2131231218;
        /**
         * id022 to id024 are consecutive (2131231258–2131231260), and id025 and id026 form a
         * separate adjacent pair starting at 2131231268.
         */
        public static final int id022=2131231258;
        public static final int id023=2131231259;
        public static final int id024=2131231260;
        public static final int id025=2131231268;
        public static final int id026=2131231269;
        public static final int id027=2131231278;
        public static final int id028=2131231282;
        public static final int id029=2131231293;
        public static final int id030=2131231345;
        public static final int id031=2131231351;
        public static final int id032=2131231361;
        public static final int id033=2131231369;
        /**
         * id034 through id037 are consecutive (2131231384–2131231387). The next entry, id038,
         * jumps 135 higher to 2131231522.
         */
        public static final int id034=2131231384;
        public static final int id035=2131231385;
        public static final int id036=2131231386;
        public static final int id037=2131231387;
        /**
         * Start of a 43-value consecutive run ending at id080, where the value is 2131231522 + (n
         * − 38). For example, id060 is 2131231522 + 22 = 2131231544, which matches its literal.
         */
        public static final int id038=2131231522;
        public static final int id039=2131231523;
        public static final int id040=2131231524;
        public static final int id041=2131231525;
        public static final int id042=2131231526;
        public static final int id043=2131231527;
        public static final int id044=2131231528;
        public static final int id045=2131231529;
        public static final int id046=2131231530;
        public static final int id047=2131231531;
        public static final int id048=2131231532;
        public static final int id049=2131231533;
        public static final int id050=2131231534;
        public static final int id051=2131231535;
        public static final int id052=2131231536;
        public static final int id053=2131231537;
        public static final int id054=2131231538;
        public static final int id055=2131231539;
        public static final int id056=2131231540;
        public static final int id057=2131231541;
        public static final int id058=2131231542;
        public static final int id059=2131231543;
        public static final int id060=2131231544;
        public static final int id061=2131231545;
        public static final int id062=2131231546;
        public static final int id063=2131231547;
        public static final int id064=2131231548;
        public static final int id065=2131231549;
        public static final int id066=2131231550;
        public static final int id067=2131231551;
        public static final int id068=2131231552;
        public static final int id069=2131231553;
        public static final int id070=2131231554;
        public static final int id071=2131231555;
        public static final int id072=2131231556;
        public static final int id073=2131231557;
        public static final int id074=2131231558;
        public static final int id075=2131231559;
        public static final int id076=2131231560;
        public static final int id077=2131231561;
        public static final int id078=2131231562;
        public static final int id079=2131231563;
        public static final int id080=2131231564;
        /**
         * The id038 run breaks here, because no field in the file holds 2131231565. Extending the
         * earlier formula would give 2131231565 for id081, one less than its real value. From here
         * id081–id084 follow 2131231566 + (n − 81).
         */
        public static final int id081=2131231566;
        public static final int id082=2131231567;
        public static final int id083=2131231568;
        public static final int id084=2131231569;
        /**
         * id085 through id094 are irregular: 2131231581, 2131231582, 2131231611, 2131231647,
         * 2131231648, 2131231685, 2131231706, 2131231707, 2131232053 and 2131232070. Only the
         * pairs at id085/id086, id088/id089 and id091/id092 are adjacent.
         */
        public static final int id085=2131231581;
        public static final int id086=2131231582;
        public static final int id087=2131231611;
        public static final int id088=2131231647;
        public static final int id089=2131231648;
        public static final int id090=2131231685;
        public static final int id091=2131231706;
        public static final int id092=2131231707;
        public static final int id093=2131232053;
        public static final int id094=2131232070;
        /**
         * Start of the final 30-value run of this class, where the value is 2131232164 + (n − 95).
         * For example, id124 is 2131232164 + 29 = 2131232193, the class maximum, which is still
         * below ResourceSet05's first value, 2131296738.
         */
        public static final int id095=2131232164;
        public static final int id096=2131232165;
        public static final int id097=2131232166;
        public static final int id098=2131232167;
        public static final int id099=2131232168;
        public static final int id100=2131232169;
        public static final int id101=2131232170;
        public static final int id102=2131232171;
        public static final int id103=2131232172;
        public static final int id104=2131232173;
        public static final int id105=2131232174;
        public static final int id106=2131232175;
        public static final int id107=2131232176;
        public static final int id108=2131232177;
        public static final int id109=2131232178;
        public static final int id110=2131232179;
        public static final int id111=2131232180;
        public static final int id112=2131232181;
        public static final int id113=2131232182;
        public static final int id114=2131232183;
        public static final int id115=2131232184;
        public static final int id116=2131232185;
        public static final int id117=2131232186;
        public static final int id118=2131232187;
        public static final int id119=2131232188;
        public static final int id120=2131232189;
        public static final int id121=2131232190;
        public static final int id122=2131232191;
        public static final int id123=2131232192;
        public static final int id124=2131232193;
    }


/**
 * 260 values from 2131296738 to 2131298937, the largest class in the file. Its middle is one
 * unbroken 180-value run, id076 through id255. The entries before and after that run are
 * irregular, so only inside the run can a value be worked out from the index.
 */
public static final class ResourceSet05 {


        /**
         * id001 and id002 are adjacent. id003 through id026 are then spread out with gaps, apart
         * from small runs such as id011–id013 (2131296992–2131296994) and id023–id025
         * (2131297237–2131297239).
         */
        public static final int id001=2131296738;
        public static final int id002=2131296739;
        public static final int id003=2131296782;
        public static final int id004=2131296796;
        public static final int id005=2131296841;
        public static final int id006=2131296846;
        public static final int id007=2131296873;
        public static final int id008=2131296958;
        public static final int id009=2131296985;
        public static final int id010=2131296988;
        public static final int id011=2131296992;
        public static final int id012=2131296993;
        public static final int id013=2131296994;
        public static final int id014=2131297091;
        public static final int id015=2131297099;
        public static final int id016=2131297135;
        public static final int id017=2131297147;
        public static final int id018=2131297148;
        public static final int id019=2131297191;
        public static final int id020=2131297197;
        public static final int id021=2131297225;
        public static final int id022=2131297233;
        public static final int id023=2131297237;
        public static final int id024=2131297238;
        public static final int id025=2131297239;
        public static final int id026=2131297248;
        /**
         * There is a jump of 656 from id026 (2131297904 − 2131297248). After it come short runs:
         * id027–id029, id030–id034 (2131297918–2131297922) and id035–id038
         * (2131297925–2131297928). The values 2131297923 and 2131297924 are not used.
         */
        public static final int id027=2131297904;
        public static final int id028=2131297905;
        public static final int id029=2131297906;
        public static final int id030=2131297918;
        public static final int id031=2131297919;
        public static final int id032=2131297920;
        public static final int id033=2131297921;
        public static final int id034=2131297922;
        public static final int id035=2131297925;
        public static final int id036=2131297926;
        public static final int id037=2131297927;
        public static final int id038=2131297928;
        public static final int id039=2131297941;
        /**
         * From id040 to id075 the entries are mostly isolated, with short runs such as id049–id052
         * (2131298405–2131298408) and id070–id074 (2131298590–2131298594). Each value still rises
         * above the one before.
         */
        public static final int id040=2131298088;
        public static final int id041=2131298143;
        public static final int id042=2131298170;
        public static final int id043=2131298177;
        public static final int id044=2131298238;
        public static final int id045=2131298242;
        public static final int id046=2131298271;
        public static final int id047=2131298272;
        public static final int id048=2131298310;
        public static final int id049=2131298405;
        public static final int id050=2131298406;
        public static final int id051=2131298407;
        public static final int id052=2131298408;
        public static final int id053=2131298411;
        public static final int id054=2131298445;
        public static final int id055=2131298456;
        public static final int id056=2131298459;
        public static final int id057=2131298464;
        public static final int id058=2131298469;
        public static final int id059=2131298470;
        public static final int id060=2131298471;
        public static final int id061=2131298482;
        public static final int id062=2131298496;
        public static final int id063=2131298497;
        public static final int id064=2131298534;
        public static final int id065=2131298535;
        public static final int id066=2131298536;
        public static final int id067=2131298545;
        public static final int id068=2131298546;
        public static final int id069=2131298588;
        public static final int id070=2131298590;
        public static final int id071=2131298591;
        public static final int id072=2131298592;
        public static final int id073=2131298593;
        public static final int id074=2131298594;
        public static final int id075=2131298598;
        /**
         * Start of the 180-value consecutive run ending at id255, where the value is 2131298602 +
         * (n − 76). For example, id150 is 2131298602 + 74 = 2131298676, and id255 is 2131298602 +
         * 179 = 2131298781, both matching their literals.
         */
        public static final int id076=2131298602;
        public static final int id077=2131298603;
        public static final int id078=2131298604;
        public static final int id079=2131298605;
        public static final int id080=2131298606;
        public static final int id081=2131298607;
        public static final int id082=2131298608;
        public static final int id083=2131298609;
        public static final int id084=2131298610;
        public static final int id085=2131298611;
        public static final int id086=2131298612;
        public static final int id087=2131298613;
        public static final int id088=2131298614;
        public static final int id089=2131298615;
        public static final int id090=2131298616;
        public static final int id091=2131298617;
        public static final int id092=2131298618;
        public static final int id093=2131298619;
        public static final int id094=2131298620;
        public static final int id095=2131298621;
        public static final int id096=2131298622;
        public static final int id097=2131298623;
        public static final int id098=2131298624;
        public static final int id099=2131298625;
        public static final int id100=2131298626;
        public static final int id101=2131298627;
        public static final int id102=2131298628;
        public static final int id103=2131298629;
        public static final int id104=2131298630;
        public static final int id105=2131298631;
        public static final int id106=2131298632;
        public static final int id107=2131298633;
        public static final int id108=2131298634;
        public static final int id109=2131298635;
        public static final int id110=2131298636;
        public static final int id111=2131298637;
        public static final int id112=2131298638;
        public static final int id113=2131298639;
        public static final int id114=2131298640;
        public static final int id115=2131298641;
        public static final int id116=2131298642;
        public static final int id117=2131298643;
        public static final int id118=2131298644;
        public static final int id119=2131298645;
        public static final int id120=2131298646;
        public static final int id121=2131298647;
        public static final int id122=2131298648;
        public static final int id123=2131298649;
        public static final int id124=2131298650;
        public static final int id125=2131298651;
        public static final int id126=2131298652;
        public static final int id127=2131298653;
        public static final int id128=2131298654;
        public static final int id129=2131298655;
        public static final int id130=2131298656;
        public static final int id131=2131298657;
        public static final int id132=2131298658;
        public static final int id133=2131298659;
        public static final int id134=2131298660;
        public static final int id135=2131298661;
        public static final int id136=2131298662;
        public static final int id137=2131298663;
        public static final int id138=2131298664;
        public static final int id139=2131298665;
        public static final int id140=2131298666;
        public static final int id141=2131298667;
        public static final int id142=2131298668;
        public static final int id143=2131298669;
        public static final int id144=2131298670;
        public static final int id145=2131298671;
        public static final int id146=2131298672;
        public static final int id147=2131298673;
        public static final int id148=2131298674;
        public static final int id149=2131298675;
        public static final int id150=2131298676;
        public static final int id151=2131298677;
        public static final int id152=2131298678;
        public static final int id153=2131298679;
        public static final int id154=2131298680;
        public static final int id155=2131298681;
        public static final int id156=2131298682;
        public static final int id157=2131298683;
        public static final int id158=2131298684;
        public static final int id159=2131298685;
        public static final int id160=2131298686;
        public static final int id161=2131298687;
        public static final int id162=2131298688;
        public static final int id163=2131298689;
        public static final int id164=2131298690;
        public static final int id165=2131298691;
        public static final int id166=2131298692;
        public static final int id167=2131298693;
        public static final int id168=2131298694;
        public static final int id169=2131298695;
        public static final int id170=2131298696;
        public static final int id171=2131298697;
        public static final int id172=2131298698;
        public static final int id173=2131298699;
        public static final int id174=2131298700;
        public static final int id175=2131298701;
        public static final int id176=2131298702;
        public static final int id177=2131298703;
        public static final int id178=2131298704;
        public static final int id179=2131298705;
        public static final int id180=2131298706;
        public static final int id181=2131298707;
        public static final int id182=2131298708;
        public static final int id183=2131298709;
        public static final int id184=2131298710;
        public static final int id185=2131298711;
        public static final int id186=2131298712;
        public static final int id187=2131298713;
        public static final int id188=2131298714;
        public static final int id189=2131298715;
        public static final int id190=2131298716;
        public static final int id191=2131298717;
        public static final int id192=2131298718;
        public static final int id193=2131298719;
        public static final int id194=2131298720;
        public static final int id195=2131298721;
        public static final int id196=2131298722;
        public static final int id197=2131298723;
        public static final int id198=2131298724;
        public static final int id199=2131298725;
        public static final int id200=2131298726;
        public static final int id201=2131298727;
        public static final int id202=2131298728;
        public static final int id203=2131298729;
        public static final int id204=2131298730;
        public static final int id205=2131298731;
        public static final int id206=2131298732;
        public static final int id207=2131298733;
        public static final int id208=2131298734;
        public static final int id209=2131298735;
        public static final int id210=2131298736;
        public static final int id211=2131298737;
        public static final int id212=2131298738;
        public static final int id213=2131298739;
        public static final int id214=2131298740;
        public static final int id215=2131298741;
        public static final int id216=2131298742;
        public static final int id217=2131298743;
        public static final int id218=2131298744;
        public static final int id219=2131298745;
        public static final int id220=2131298746;
        public static final int id221=2131298747;
        public static final int id222=2131298748;
        public static final int id223=2131298749;
        public static final int id224=2131298750;
        public static final int id225=2131298751;
        public static final int id226=2131298752;
        public static final int id227=2131298753;
        public static final int id228=2131298754;
        public static final int id229=2131298755;
        public static final int id230=2131298756;
        public static final int id231=2131298757;
        public static final int id232=2131298758;
        public static final int id233=2131298759;
        public static final int id234=2131298760;
        public static final int id235=2131298761;
        public static final int id236=2131298762;
        public static final int id237=2131298763;
        public static final int id238=2131298764;
        public static final int id239=2131298765;
        public static final int id240=2131298766;
        public static final int id241=2131298767;
        public static final int id242=2131298768;
        public static final int id243=2131298769;
        public static final int id244=2131298770;
        public static final int id245=2131298771;
        public static final int id246=2131298772;
        public static final int id247=2131298773;
        public static final int id248=2131298774;
        public static final int id249=2131298775;
        public static final int id250=2131298776;
        public static final int id251=2131298777;
        public static final int id252=2131298778;
        public static final int id253=2131298779;
        public static final int id254=2131298780;
        public static final int id255=2131298781;
        /**
         * The run ends at id255. id256 skips 2131298782 and 2131298783. The last five entries are
         * scattered up to id260 = 2131298937, the highest value in the class, which is still below
         * ResourceSet06's first value, 2131492895.
         */
        public static final int id256=2131298784;
        public static final int id257=2131298788;
        public static final int id258=2131298889;
        public static final int id259=2131298915;
        public static final int id260=2131298937;
    }


/**
 * 200 values from 2131492895 to 2131493644. The first twenty are irregular, and id021 through
 * id200 form one unbroken 180-value run, so most of this class can be traced from a single base
 * value.
 */
public static final class ResourceSet06 {


        /**
         * id001 through id020 are irregular, with adjacent pairs such as id003/id004
         * (2131492903/2131492904), id008/id009 and id011/id012. Gaps range from 1 to over a
         * hundred between neighbours.
         */
        public static final int id001=2131492895;
        public static final int id002=2131492899;
        public static final int id003=2131492903;
        public static final int id004=2131492904;
        public static final int id005=2131492917;
        public static final int id006=2131492922;
        public static final int id007=2131492926;
        public static final int id008=2131493071;
        public static final int id009=2131493072;
        public static final int id010=2131493106;
        public static final int id011=2131493140;
        public static final int id012=2131493141;
        public static final int id013=2131493145;
        public static final int id014=2131493149;
        public static final int id015=2131493152;
        public static final int id016=2131493161;
        public static final int id017=2131493348;
        public static final int id018=2131493350;
        public static final int id019=2131493389;
        /**
         * id020 = 2131493458 lies seven below id021, so the run formula starting at id021 does not
         * extend back to include it.
         */
        public static final int id020=2131493458;
        /**
         * Start of the 180-value run, where the value is 2131493465 + (n − 21). For example, id100
         * is 2131493465 + 79 = 2131493544, and id200 is 2131493465 + 179 = 2131493644, matching
         * the literals.
         */
        public static final int id021=2131493465;
        public static final int id022=2131493466;
        public static final int id023=2131493467;
        public static final int id024=2131493468;
        public static final int id025=2131493469;
        public static final int id026=2131493470;
        public static final int id027=2131493471;
        public static final int id028=2131493472;
        public static final int id029=2131493473;
        public static final int id030=2131493474;
        public static final int id031=2131493475;
        public static final int id032=2131493476;
        public static final int id033=2131493477;
        public static final int id034=2131493478;
        public static final int id035=2131493479;
        public static final int id036=2131493480;
        public static final int id037=2131493481;
        public static final int id038=2131493482;
        public static final int id039=2131493483;
        public static final int id040=2131493484;
        public static final int id041=2131493485;
        public static final int id042=2131493486;
        public static final int id043=2131493487;
        public static final int id044=2131493488;
        public static final int id045=2131493489;
        public static final int id046=2131493490;
        public static final int id047=2131493491;
        public static final int id048=2131493492;
        public static final int id049=2131493493;
        public static final int id050=2131493494;
        public static final int id051=2131493495;
        public static final int id052=2131493496;
        public static final int id053=2131493497;
        public static final int id054=2131493498;
        public static final int id055=2131493499;
        public static final int id056=2131493500;
        public static final int id057=2131493501;
        public static final int id058=2131493502;
        public static final int id059=2131493503;
        public static final int id060=2131493504;
        public static final int id061=2131493505;
        public static final int id062=2131493506;
        public static final int id063=2131493507;
        public static final int id064=2131493508;
        public static final int id065=2131493509;
        public static final int id066=2131493510;
        public static final int id067=2131493511;
        public static final int id068=2131493512;
        public static final int id069=2131493513;
        public static final int id070=2131493514;
        public static final int id071=2131493515;
        public static final int id072=2131493516;
        public static final int id073=2131493517;
        public static final int id074=2131493518;
        public static final int id075=2131493519;
        public static final int id076=2131493520;
        public static final int id077=2131493521;
        public static final int id078=2131493522;
        public static final int id079=2131493523;
        public static final int id080=2131493524;
        public static final int id081=2131493525;
        public static final int id082=2131493526;
        public static final int id083=2131493527;
        public static final int id084=2131493528;
        public static final int id085=2131493529;
        public static final int id086=2131493530;
        public static final int id087=2131493531;
        public static final int id088=2131493532;
        public static final int id089=2131493533;
        public static final int id090=2131493534;
        public static final int id091=2131493535;
        public static final int id092=2131493536;
        public static final int id093=2131493537;
        public static final int id094=2131493538;
        public static final int id095=2131493539;
        public static final int id096=2131493540;
        public static final int id097=2131493541;
        public static final int id098=2131493542;
        public static final int id099=2131493543;
        public static final int id100=2131493544;
        public static final int id101=2131493545;
        public static final int id102=2131493546;
        public static final int id103=2131493547;
        public static final int id104=2131493548;
        public static final int id105=2131493549;
        public static final int id106=2131493550;
        public static final int id107=2131493551;
        public static final int id108=2131493552;
        public static final int id109=2131493553;
        public static final int id110=2131493554;
        public static final int id111=2131493555;
        public static final int id112=2131493556;
        public static final int id113=2131493557;
        public static final int id114=2131493558;
        public static final int id115=2131493559;
        public static final int id116=2131493560;
        public static final int id117=2131493561;
        public static final int id118=2131493562;
        public static final int id119=2131493563;
        public static final int id120=2131493564;
        public static final int id121=2131493565;
        public static final int id122=2131493566;
        public static final int id123=2131493567;
        public static final int id124=2131493568;
        public static final int id125=2131493569;
        public static final int id126=2131493570;
        public static final int id127=2131493571;
        public static final int id128=2131493572;
        public static final int id129=2131493573;
        public static final int id130=2131493574;
        public static final int id131=2131493575;
        public static final int id132=2131493576;
        public static final int id133=2131493577;
        public static final int id134=2131493578;
        public static final int id135=2131493579;
        public static final int id136=2131493580;
        public static final int id137=2131493581;
        public static final int id138=2131493582;
        public static final int id139=2131493583;
        public static final int id140=2131493584;
        public static final int id141=2131493585;
        public static final int id142=2131493586;
        public static final int id143=2131493587;
        public static final int id144=2131493588;
        public static final int id145=2131493589;
        public static final int id146=2131493590;
        public static final int id147=2131493591;
        public static final int id148=2131493592;
        public static final int id149=2131493593;
        public static final int id150=2131493594;
        public static final int id151=2131493595;
        public static final int id152=2131493596;
        public static final int id153=2131493597;
        public static final int id154=2131493598;
        public static final int id155=2131493599;
        public static final int id156=2131493600;
        public static final int id157=2131493601;
        public static final int id158=2131493602;
        public static final int id159=2131493603;
        public static final int id160=2131493604;
        public static final int id161=2131493605;
        public static final int id162=2131493606;
        public static final int id163=2131493607;
        public static final int id164=2131493608;
        public static final int id165=2131493609;
        public static final int id166=2131493610;
        public static final int id167=2131493611;
        public static final int id168=2131493612;
        public static final int id169=2131493613;
        public static final int id170=2131493614;
        public static final int id171=2131493615;
        public static final int id172=2131493616;
        public static final int id173=2131493617;
        public static final int id174=2131493618;
        public static final int id175=2131493619;
        public static final int id176=2131493620;
        public static final int id177=2131493621;
        public static final int id178=2131493622;
        public static final int id179=2131493623;
        public static final int id180=2131493624;
        public static final int id181=2131493625;
        public static final int id182=2131493626;
        public static final int id183=2131493627;
        public static final int id184=2131493628;
        public static final int id185=2131493629;
        public static final int id186=2131493630;
        public static final int id187=2131493631;
        public static final int id188=2131493632;
        public static final int id189=2131493633;
        public static final int id190=2131493634;
        public static final int id191=2131493635;
        public static final int id192=2131493636;
        public static final int id193=2131493637;
        public static final int id194=2131493638;
        public static final int id195=2131493639;
        public static final int id196=2131493640;
        public static final int id197=2131493641;
        public static final int id198=2131493642;
        public static final int id199=2131493643;
        public static final int id200=2131493644;
    }


/**
 * Single constant, 2131623936. It lies above ResourceSet06's maximum, 2131493644, and below
 * ResourceSet08's value, so the file's ascending order holds across this one-field class.
 */
public static final class ResourceSet07 {


        public static final int id001=2131623936;
    }


/**
 * Single constant, 2131755008. It lies between ResourceSet07's 2131623936 and ResourceSet09's
 * first value, 2131820593, keeping the ranges of these classes apart.
 */
public static final class ResourceSet08 {


        public static final int id001=2131755008;
    }


/**
 * 157 values from 2131820593 to 2131821472, made mostly of runs: id001–id011, id013–id020,
 * id021–id024, id025–id053 and id063–id157. The runs are joined by a few isolated entries, and
 * each run has its own base, so a formula for one run gives wrong values in the next.
 */
public static final class ResourceSet09 {


        /**
         * id001 through id011 are consecutive, so the value is 2131820592 + n. For example, id011
         * is 2131820592 + 11 = 2131820603.
         */
        public static final int id001=2131820593;
        public static final int id002=2131820594;
        public static final int id003=2131820595;
        public static final int id004=2131820596;
        public static final int id005=2131820597;
        public static final int id006=2131820598;
        public static final int id007=2131820599;
        public static final int id008=2131820600;
        public static final int id009=2131820601;
        public static final int id010=2131820602;
        public static final int id011=2131820603;
        /**
         * id012 = 2131820748 stands alone between two runs. Next, id013 through id020 are
         * consecutive from 2131820760 to 2131820767, so id016 is 2131820760 + 3 = 2131820763.
         */
        public static final int id012=2131820748;
        public static final int id013=2131820760;
        public static final int id014=2131820761;
        public static final int id015=2131820762;
        public static final int id016=2131820763;
        public static final int id017=2131820764;
        public static final int id018=2131820765;
        public static final int id019=2131820766;
        public static final int id020=2131820767;
        /**
         * id021 through id024 (2131820916–2131820919) form a four-value run. It is separate from
         * the next run, which starts 35 higher.
         */
        public static final int id021=2131820916;
        public static final int id022=2131820917;
        public static final int id023=2131820918;
        public static final int id024=2131820919;
        /**
         * Start of the 29-value run ending at id053, where the value is 2131820954 + (n − 25). For
         * example, id040 is 2131820954 + 15 = 2131820969, which matches its literal.
         */
        public static final int id025=2131820954;
        public static final int id026=2131820955;
        public static final int id027=2131820956;
        public static final int id028=2131820957;
        public static final int id029=2131820958;
        public static final int id030=2131820959;
        public static final int id031=2131820960;
        public static final int id032=2131820961;
        public static final int id033=2131820962;
        public static final int id034=2131820963;
        public static final int id035=2131820964;
        public static final int id036=2131820965;
        public static final int id037=2131820966;
        public static final int id038=2131820967;
        public static final int id039=2131820968;
        public static final int id040=2131820969;
        public static final int id041=2131820970;
        public static final int id042=2131820971;
        public static final int id043=2131820972;
        public static final int id044=2131820973;
        public static final int id045=2131820974;
        public static final int id046=2131820975;
        public static final int id047=2131820976;
        public static final int id048=2131820977;
        public static final int id049=2131820978;
        public static final int id050=2131820979;
        public static final int id051=2131820980;
        public static final int id052=2131820981;
        public static final int id053=2131820982;
        /**
         * id054 through id062 are irregular: 2131821135, 2131821136, 2131821138, 2131821139,
         * 2131821140, 2131821271, 2131821272, 2131821330 and 2131821340. No field uses 2131821137,
         * so id056 is two above id055.
         */
        public static final int id054=2131821135;
        public static final int id055=2131821136;
        public static final int id056=2131821138;
        public static final int id057=2131821139;
        public static final int id058=2131821140;
        public static final int id059=2131821271;
        public static final int id060=2131821272;
        public static final int id061=2131821330;
        public static final int id062=2131821340;
        /**
         * Start of the 95-value run ending at id157, where the value is 2131821378 + (n − 63). For
         * example, id120 is 2131821378 + 57 = 2131821435, and id157 is 2131821378 + 94 =
         * 2131821472, the class maximum.
         */
        public static final int id063=2131821378;
        public static final int id064=2131821379;
        public static final int id065=2131821380;
        public static final int id066=2131821381;
        public static final int id067=2131821382;
        public static final int id068=2131821383;
        public static final int id069=2131821384;
        public static final int id070=2131821385;
        public static final int id071=2131821386;
        public static final int id072=2131821387;
        public static final int id073=2131821388;
        public static final int id074=2131821389;
        public static final int id075=2131821390;
        public static final int id076=2131821391;
        public static final int id077=2131821392;
        public static final int id078=2131821393;
        public static final int id079=2131821394;
        public static final int id080=2131821395;
        public static final int id081=2131821396;
        public static final int id082=2131821397;
        public static final int id083=2131821398;
        public static final int id084=2131821399;
        public static final int id085=2131821400;
        public static final int id086=2131821401;
        public static final int id087=2131821402;
        public static final int id088=2131821403;
        public static final int id089=2131821404;
        public static final int id090=2131821405;
        public static final int id091=2131821406;
        public static final int id092=2131821407;
        public static final int id093=2131821408;
        public static final int id094=2131821409;
        public static final int id095=2131821410;
        public static final int id096=2131821411;
        public static final int id097=2131821412;
        public static final int id098=2131821413;
        public static final int id099=2131821414;
        public static final int id100=2131821415;
        public static final int id101=2131821416;
        public static final int id102=2131821417;
        public static final int id103=2131821418;
        public static final int id104=2131821419;
        public static final int id105=2131821420;
        public static final int id106=2131821421;
        public static final int id107=2131821422;
        public static final int id108=2131821423;
        public static final int id109=2131821424;
        public static final int id110=2131821425;
        public static final int id111=2131821426;
        public static final int id112=2131821427;
        public static final int id113=2131821428;
        public static final int id114=2131821429;
        public static final int id115=2131821430;
        public static final int id116=2131821431;
        public static final int id117=2131821432;
        public static final int id118=2131821433;
        public static final int id119=2131821434;
        public static final int id120=2131821435;
        public static final int id121=2131821436;
        public static final int id122=2131821437;
        public static final int id123=2131821438;
        public static final int id124=2131821439;
        public static final int id125=2131821440;
        public static final int id126=2131821441;
        public static final int id127=2131821442;
        public static final int id128=2131821443;
        public static final int id129=2131821444;
        public static final int id130=2131821445;
        public static final int id131=2131821446;
        public static final int id132=2131821447;
        public static final int id133=2131821448;
        public static final int id134=2131821449;
        public static final int id135=2131821450;
        public static final int id136=2131821451;
        public static final int id137=2131821452;
        public static final int id138=2131821453;
        public static final int id139=2131821454;
        public static final int id140=2131821455;
        public static final int id141=2131821456;
        public static final int id142=2131821457;
        public static final int id143=2131821458;
        public static final int id144=2131821459;
        public static final int id145=2131821460;
        public static final int id146=2131821461;
        public static final int id147=2131821462;
        public static final int id148=2131821463;
        public static final int id149=2131821464;
        public static final int id150=2131821465;
        public static final int id151=2131821466;
        public static final int id152=2131821467;
        public static final int id153=2131821468;
        public static final int id154=2131821469;
        public static final int id155=2131821470;
        public static final int id156=2131821471;
        public static final int id157=2131821472;
    }


/**
 * Six values. id001 = 2131886370 stands 358 below id002. id002 through id005 are consecutive
 * (2131886728–2131886731). id006 = 2131886733 skips 2131886732, so a run formula from id002 would
 * give it a value one too low.
 */
public static final class ResourceSet10 {


        public static final int id001=2131886370;
        public static final int id002=2131886728;
        public static final int id003=2131886729;
        public static final int id004=2131886730;
        public static final int id005=2131886731;
        public static final int id006=2131886733;
    }


/**
 * Two values, 2132017156 and 2132017158, which are two apart; no field holds 2132017157. These are
 * the highest values in the file, and 2132017158 leaves 15466489 below Integer.MAX_VALUE
 * (2147483647). Any literal above that limit would not compile as an int.
 */
public static final class ResourceSet11 {


        public static final int id001=2132017156;
        public static final int id002=2132017158;
    }
}
