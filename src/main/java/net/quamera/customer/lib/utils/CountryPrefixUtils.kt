package net.quamera.customer.lib.utils

/**
 * Static lookup in both directions between two-letter region codes and dialing prefixes. Both maps
 * are filled once, when the object is first used.
 */
object CountryPrefixUtils {
    /**
     * Keys are upper-case codes. Values include the leading "+" and, for some entries, a
     * hyphenated sub-code such as "+1-268".
     */
    private val prefixes = HashMap<String, String>()
    /**
     * Maps a prefix back to a code. It is built from prefixes and holds one code per distinct
     * prefix.
     */
    private val prefixesInversed = HashMap<String, String>()

    init {
        prefixes["AC"] = "+247" // Ascension Island
        prefixes["AD"] = "+376" // Andorra
        prefixes["AE"] = "+971" // United Arab Emirates
        prefixes["AF"] = "+93"  // Afghanistan
        prefixes["AG"] = "+1-268" // Antigua & Barbuda
        prefixes["AI"] = "+1-264" // Anguilla
        prefixes["AL"] = "+355" // Albania
        prefixes["AM"] = "+374" // Armenia
        prefixes["AN"] = "+599" // Netherlands Antilles
        prefixes["AO"] = "+244" // Angola
        prefixes["AR"] = "+54" // Argentina
        prefixes["AS"] = "+1-684" // American Samoa
        prefixes["AT"] = "+43" // Austria
        prefixes["AU"] = "+61" // Australia
        prefixes["AW"] = "+297" // Aruba
        prefixes["AX"] = "+358-18" // Åland Islands
        // A second put with the same key replaces the first. AZ therefore ends up as "+994", and
        // CY and MD also keep only their later value.
        prefixes["AZ"] = "+374-97" // Azerbaijan
        prefixes["AZ"] = "+994" // Azerbaijan

        prefixes["BA"] = "+387" // Bosnia & Herzegovina
        prefixes["BB"] = "+1-246" // Barbados
        prefixes["BD"] = "+880" // Bangladesh
        prefixes["BE"] = "+32" // Belgium
        prefixes["BF"] = "+226" // Burkina Faso
        prefixes["BG"] = "+359" // Bulgaria
        prefixes["BH"] = "+973" // Bahrain
        prefixes["BI"] = "+257" // Burundi
        prefixes["BJ"] = "+229" // Benin
        prefixes["BM"] = "+1-441" // Bermuda
        prefixes["BN"] = "+673" // Brunei
        prefixes["BO"] = "+591" // Bolivia
        prefixes["BR"] = "+55" // Brazil
        prefixes["BS"] = "+1-242" // Bahamas
        prefixes["BT"] = "+975" // Bhutan
        prefixes["BW"] = "+267" // Botswana
        prefixes["BY"] = "+375" // Belarus
        prefixes["BZ"] = "+501" // Belize

        prefixes["CA"] = "+1" // Canada
        prefixes["CC"] = "+61" // Cocos (Keeling) Islands
        prefixes["CD"] = "+243" // Congo - Kinshasa
        prefixes["CF"] = "+236" // Central African Republic
        prefixes["CG"] = "+242" // Congo - Brazzaville
        prefixes["CH"] = "+41" // Switzerland
        prefixes["CI"] = "+225" // Côte d’Ivoire
        prefixes["CK"] = "+682" // Cook Islands
        prefixes["CL"] = "+56" // Chile
        prefixes["CM"] = "+237" // Cameroon
        prefixes["CN"] = "+86" // China
        prefixes["CO"] = "+57" // Colombia
        prefixes["CR"] = "+506" // Costa Rica
        prefixes["CS"] = "+381" // Serbia and Montenegro
        prefixes["CU"] = "+53" // Cuba
        prefixes["CV"] = "+238" // Cape Verde
        prefixes["CX"] = "+61" // Christmas Island
        prefixes["CY"] = "+90-392" // Northern Cyprus
        prefixes["CY"] = "+357" // Cyprus
        prefixes["CZ"] = "+420" // Czech Republic

        prefixes["DE"] = "+49" // Germany
        prefixes["DJ"] = "+253" // Djibouti
        prefixes["DK"] = "+45" // Denmark
        prefixes["DM"] = "+1-767" // Dominica
        prefixes["DO"] = "+1-809" // Dominican Republic
        prefixes["DZ"] = "+213" // Algeria

        prefixes["EC"] = "+593" // Ecuador
        prefixes["EE"] = "+372" // Estonia
        prefixes["EG"] = "+20" // Egypt
        prefixes["EH"] = "+212" // Western Sahara
        prefixes["ER"] = "+291" // Eritrea
        prefixes["ES"] = "+34" // Spain
        prefixes["ET"] = "+251" // Ethiopia

        prefixes["FI"] = "+358" // Finland
        prefixes["FJ"] = "+679" // Fiji
        prefixes["FK"] = "+500" // Falkland Islands (Islas Malvinas)
        prefixes["FM"] = "+691" // Micronesia
        prefixes["FO"] = "+298" // Faroe Island
        prefixes["FR"] = "+33" // France

        prefixes["GA"] = "+241" // Gabon
        prefixes["GB"] = "+44" // United Kingdom
        prefixes["GD"] = "+1-473" // Grenada
        prefixes["GE"] = "+995" // Georgia
        prefixes["GF"] = "+594" // French Guiana
        prefixes["GG"] = "+44" // Guernsey
        prefixes["GH"] = "+233" // Ghana
        prefixes["GI"] = "+350" // Gibraltar
        prefixes["GL"] = "+299" // Greenland
        prefixes["GM"] = "+220" // Gambia
        prefixes["GN"] = "+224" // Guinea
        prefixes["GP"] = "+590" // Guadeloupe
        prefixes["GQ"] = "+240" // Equatorial Guinea
        prefixes["GR"] = "+30" // Greece
        prefixes["GT"] = "+502" // Guatemala
        prefixes["GU"] = "+1-671" // Guam
        prefixes["GW"] = "+245" // Guinea Bissau
        prefixes["GY"] = "+592" // Guyana

        prefixes["HK"] = "+852" // Hong Kong SAR China
        prefixes["HN"] = "+504" // Honduras
        prefixes["HR"] = "+385" // Croatia
        prefixes["HT"] = "+509" // Haiti
        prefixes["HU"] = "+36" // Hungary

        prefixes["ID"] = "+62" // Indonesia
        prefixes["IE"] = "+353" // Ireland
        prefixes["IL"] = "+972" // Israel
        prefixes["IM"] = "+44" // Isle of Man
        prefixes["IN"] = "+91" // India
        prefixes["IO"] = "+246" // British Indian Ocean Territory
        prefixes["IQ"] = "+964" // Iraq
        prefixes["IR"] = "+98" // Iran
        prefixes["IS"] = "+354" // Iceland
        prefixes["IT"] = "+39" // Italy

        prefixes["JE"] = "+44" // Jersey
        prefixes["JM"] = "+1-876" // Jamaica
        prefixes["JO"] = "+962" // Jordan
        prefixes["JP"] = "+81" // Japan

        prefixes["KE"] = "+254" // Kenya
        prefixes["KG"] = "+996" // Kyrgyzstan
        prefixes["KH"] = "+855" // Cambodia
        prefixes["KI"] = "+686" // Kiribati
        prefixes["KM"] = "+269" // Comoros
        prefixes["KN"] = "+1-869" // St. Kitts & Nevis
        prefixes["KP"] = "+850" // North Korea
        prefixes["KR"] = "+82" // South Korea
        prefixes["KW"] = "+965" // Kuwait
        prefixes["KY"] = "+1-345" // Cayman Islands
        prefixes["KZ"] = "+7" // Kazakhstan

        prefixes["LA"] = "+856" // Laos
        prefixes["LB"] = "+961" // Lebanon
        prefixes["LC"] = "+1-758" // St. Lucia
        prefixes["LI"] = "+423" // Liechtenstein
        prefixes["LK"] = "+94" // Sri Lanka
        prefixes["LR"] = "+231" // Liberia
        prefixes["LS"] = "+266" // Lesotho
        prefixes["LT"] = "+370" // Lithuania
        prefixes["LU"] = "+352" // Luxembourg
        prefixes["LV"] = "+371" // Latvia
        prefixes["LY"] = "+218" // Libya

        prefixes["MA"] = "+212" // Morocco
        prefixes["MC"] = "+377" // Monaco
        prefixes["MD"] = "+373-533" // Transnistria
        prefixes["MD"] = "+373" // Moldova
        prefixes["ME"] = "+382" // Montenegro
        prefixes["MG"] = "+261" // Madagascar
        prefixes["MH"] = "+692" // Marshall Islands
        prefixes["MK"] = "+389" // Macedonia (FYROM)
        prefixes["ML"] = "+223" // Mali
        prefixes["MM"] = "+95" // Myanmar (Burma)
        prefixes["MN"] = "+976" // Mongolia
        prefixes["MO"] = "+853" // Macau SAR China
        prefixes["MP"] = "+1-670" // Northern Mariana Islands
        prefixes["MQ"] = "+596" // Martinique
        prefixes["MR"] = "+222" // Mauritania
        prefixes["MS"] = "+1-664" // Montserrat
        prefixes["MT"] = "+356" // Malta
        prefixes["MU"] = "+230" // Mauritius
        prefixes["MV"] = "+960" // Maldives
        prefixes["MW"] = "+265" // Malawi
        prefixes["MX"] = "+52" // Mexico
        prefixes["MY"] = "+60" // Malaysia
        prefixes["MZ"] = "+258" // Mozambique

        prefixes["NA"] = "+264" // Namibia
        prefixes["NC"] = "+687" // New Caledonia
        prefixes["NE"] = "+227" // Niger
        prefixes["NF"] = "+672" // Norfolk Island
        prefixes["NG"] = "+234" // Nigeria
        prefixes["NI"] = "+505" // Nicaragua
        prefixes["NL"] = "+31" // Netherlands
        prefixes["NO"] = "+47" // Norway
        prefixes["NP"] = "+977" // Nepal
        prefixes["NR"] = "+674" // Nauru
        prefixes["NU"] = "+683" // Niue
        prefixes["NZ"] = "+64" // New Zealand

        prefixes["OM"] = "+968" // Oman

        prefixes["PA"] = "+507" // Panama
        prefixes["PE"] = "+51" // Peru
        prefixes["PF"] = "+689" // French Polynesia
        prefixes["PG"] = "+675" // Papua New Guinea
        prefixes["PH"] = "+63" // Philippines
        prefixes["PK"] = "+92" // Pakistan
        prefixes["PL"] = "+48" // Poland
        prefixes["PM"] = "+508" // Saint Pierre & Miquelon
        prefixes["PR"] = "+1-787" // Puerto Rico
        prefixes["PS"] = "+970" // Palestinian Territory
        prefixes["PT"] = "+351" // Portugal
        prefixes["PW"] = "+680" // Palau
        prefixes["PY"] = "+595" // Paraguay

        prefixes["QA"] = "+974" // Qatar

        prefixes["RE"] = "+262" // Réunion
        prefixes["RO"] = "+40" // Romania
        prefixes["RS"] = "+381" // Serbia
        prefixes["RU"] = "+7" // Russia
        prefixes["RW"] = "+250" // Rwanda

        prefixes["SA"] = "+966" // Saudi Arabia
        prefixes["SB"] = "+677" // Solomon Islands
        prefixes["SC"] = "+248" // Seychelles
        prefixes["SD"] = "+249" // Sudan
        prefixes["SE"] = "+46" // Sweden
        prefixes["SG"] = "+65" // Singapore
        prefixes["SH"] = "+290" // St. Helena
        prefixes["SI"] = "+386" // Slovenia
        prefixes["SJ"] = "+47" // Svalbard & Jan Mayen
        prefixes["SK"] = "+421" // Slovakia
        prefixes["SL"] = "+232" // Sierra Leone
        prefixes["SM"] = "+378" // San Marino
        prefixes["SN"] = "+221" // Senegal
        prefixes["SO"] = "+252" // Somalia
        prefixes["SO"] = "+252" // Somalia
        prefixes["SR"] = "+597" // Suriname
        prefixes["ST"] = "+239" // Sao Tome & Principe
        prefixes["SV"] = "+503" // El Salvador
        prefixes["SY"] = "+963" // Syria
        prefixes["SZ"] = "+268" // Swaziland

        prefixes["TA"] = "+290" // Tristan da Cunha
        prefixes["TC"] = "+1-649" // Turks & Caicos Islands
        prefixes["TD"] = "+235" // Chad
        prefixes["TG"] = "+228" // Togo
        prefixes["TH"] = "+66" // Thailand
        prefixes["TJ"] = "+992" // Tajikistan
        prefixes["TK"] = "+690" // Tokelau
        prefixes["TL"] = "+670" // East Timor
        prefixes["TM"] = "+993" // Turkmenistan
        prefixes["TN"] = "+216" // Tunisia
        prefixes["TO"] = "+676" // Tonga
        prefixes["TR"] = "+90" // Turkey
        prefixes["TT"] = "+1-868" // Trinidad & Tobago
        prefixes["TV"] = "+688" // Tuvalu
        prefixes["TW"] = "+886" // Taiwan
        prefixes["TZ"] = "+255" // Tanzania

        prefixes["UA"] = "+380" // Ukraine
        prefixes["UG"] = "+256" // Uganda
        prefixes["US"] = "+1" // United States
        prefixes["UY"] = "+598" // Uruguay
        prefixes["UZ"] = "+998" // Uzbekistan

        prefixes["VA"] = "+379" // Vatican City
        prefixes["VC"] = "+1-784" // St. Vincent & Grenadines
        prefixes["VE"] = "+58" // Venezuela
        prefixes["VG"] = "+1-284" // British Virgin Islands
        prefixes["VI"] = "+1-340" // U.S. Virgin Islands
        prefixes["VN"] = "+84" // Vietnam
        prefixes["VU"] = "+678" // Vanuatu

        prefixes["WF"] = "+681" // Wallis & Futuna

        prefixes["WS"] = "+685" // Samoa

        prefixes["YE"] = "+967" // Yemen
        prefixes["YT"] = "+262" // Mayotte

        prefixes["ZA"] = "+27" // South Africa
        prefixes["ZM"] = "+260" // Zambia
        prefixes["ZW"] = "+263" // Zimbabwe

        // inverse map
        for (entry in prefixes) {
            // Many codes share one prefix: "+1" (CA, US), "+44" (GB, GG, IM, JE), "+7" (KZ, RU),
            // "+61" (AU, CC, CX), "+262", "+290", "+212", "+47" and "+381". Only one code per
            // prefix survives. For these shared prefixes the main country is set below.
            prefixesInversed[entry.value] = entry.key
        }
        prefixesInversed["+1"] = "US"
        prefixesInversed["+44"] = "GB"
        prefixesInversed["+7"] = "RU"
        prefixesInversed["+61"] = "AU"
        prefixesInversed["+262"] = "RE"
        prefixesInversed["+290"] = "SH"
        prefixesInversed["+212"] = "MA"
        prefixesInversed["+47"] = "NO"
        prefixesInversed["+381"] = "RS"
    }

    /**
     * Matching is exact on the whole string. "+48" returns "PL", but "48", "+1268" or "+1-268 "
     * return "". For shared prefixes the main country is returned, so "+1" returns "US".
     */
    fun getCountryCodeForPrefix(prefix: String): String {
        // An unknown prefix gives an empty string instead of null, so callers must check for "".
        return prefixesInversed[prefix] ?: ""
    }

    /**
     * The lookup is case-sensitive. "PL" returns "+48", but "pl" returns "".
     */
    fun getPrefixForCountryCode(countryCode: String): String {
        // An unknown code gives an empty string instead of null.
        return prefixes[countryCode] ?: ""
    }
}
