/*
 * Supplies a fixed, hard-coded table of review summaries, each pairing a locale code and a
 * business id with one ready-made summary text. The only entry point is the invoke operator on a
 * singleton object, so callers write BusinessWithSummaryList() as if calling a function and get
 * the whole table back. Nothing is read from input, cached or shared between calls. The entries
 * appear in declaration order: all the "pl" entries come first, followed by all the "us" entries.
 * Those are the only two locale values used.
 */
package net.quamera.customer.utils

/**
 * Declared as an internal object, so there is exactly one instance and it is visible only inside
 * its own module. The object holds no fields and no state, which makes concurrent calls
 * independent of each other. It also means adding or removing an entry changes nothing else in
 * this file. To change the data, edit the argument list inside invoke: each entry is a
 * self-contained constructor call, and the order of entries is the order callers will see.
 */
internal object BusinessWithSummaryList {
    /**
     * The operator modifier lets callers use the object name followed by empty parentheses instead
     * of naming a method. Each call runs listOf and every BusinessIdWithSummary constructor again,
     * so each call returns a new, read-only List rather than one stored instance. Callers that
     * need the table more than once may want to keep the returned list. The list is never empty,
     * and it does not filter or deduplicate. If two entries ever share a businessId, or a
     * businessId and locale pair, both are returned, and the caller decides which one wins.
     */
    operator fun invoke(): List<ReviewsSummaryUtils.BusinessIdWithSummary> {
        // Every element is built with named arguments (locale, businessId, summary), so the
        // argument order inside an entry does not matter. Most summaries are raw triple-quoted
        // strings. In those, the line breaks are kept literally, and the continuation lines start
        // at column zero because no trimIndent is applied, so any indentation added there would
        // become part of the text. A few summaries use ordinary quoted strings with \n and \"
        // escapes instead. Most texts carry <b> tags around section headings, but some are plain
        // prose with no tags. One entry puts all three headed sections on a single line, and
        // another ends with a trailing newline.
        return listOf(
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 106431,
                summary = """<b>Najważniejsze pochwały:</b> Znakomite efekty koloryzacji i stylizacji (włosy, brwi, rzęsy, paznokcie), profesjonalizm i dokładność wykonania.
<b>Obszar do poprawy:</b> brak znaczących negatywnych uwag.
<b>Kluczowe cechy:</b> Wysoka precyzja, indywidualne podejście i sympatyczna atmosfera.""",
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 7047,
                summary = """<b>Najwyżej oceniane:</b> Precyzja stylizacji paznokci, profesjonalizm i dokładność stylistek, miła atmosfera.
<b>Obszar do poprawy:</b> Zdarzają się niewielkie opóźnienia.
<b>Unikalna cecha salonu:</b> Perfekcyjnie wykonane paznokcie i przyjazna atmosfera."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 102097,
                summary = "Wyjątkowe fryzury, perfekcyjne wykonanie i miła, profesjonalna obsługa to główne atuty salonu. Klienci chwalą świetne doradztwo i zadowalające efekty. Jedynym obszarem do poprawy jest sporadyczne niezadowolenie z precyzji cięcia włosów. Salon tworzy przyjazną atmosferę i jest polecany za fachowość."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 261013,
                summary = """<b>Najczęściej chwalone:</b> profesjonalizm i wysokie umiejętności fryzjerskie, miła i przyjazna atmosfera, szybka i sprawna obsługa.
<b>Obszar do poprawy:</b> dopasowanie fryzury do wyobrażeń klienta, adekwatność ceny do umiejętności.
<b>Klimat salonu:</b> profesjonalne podejście, świetna atmosfera, polecany za indywidualne doradztwo i dobre rezultaty."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 106351,
                summary = """<b>Najwyżej oceniane:</b> Perfekcyjne cięcie i koloryzacja (zwłaszcza blond), fachowe doradztwo stylistów oraz przemiła, profesjonalna atmosfera w salonie.
<b>Obszar do poprawy:</b> Brak znaczących negatywnych uwag; większość opinii jest wysoce pozytywna.
<b>Główne atuty salonu:</b> Mistrzostwo w koloryzacji i strzyżeniu, indywidualne podejście do klienta i pasja do zawodu widoczna w efektach."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 105069,
                summary = """<b>Najczęściej chwalone:</b>
Doskonałe podejście do dzieci, zapewniające spokój i zadowolenie.
Wysokie umiejętności fryzjerskie i profesjonalne strzyżenie.
Przyjemna atmosfera i miła obsługa.

<b>Obszar do poprawy:</b>
Niewystarczające doświadczenie lub brak cierpliwości u niektórych stylistek przy strzyżeniu dzieci.

<b>Kluczowa cecha salonu:</b>
Miejsce znane z cierpliwości i empatii wobec najmłodszych klientów, tworzące przyjazną atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100630,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne cięcia i stylizacje, indywidualne podejście do klienta i profesjonalizm stylistów (szczególnie Piotra i Pawła).
<b>Obszar do poprawy:</b> brak wskazany.
<b>Kluczowy atut salonu/atmosfera:</b> Wysoki profesjonalizm, doskonałe efekty i miła, przyjazna atmosfera."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100619,
                summary = """<b>Doceniane:</b> Niezmiennie wysoki profesjonalizm i fachowość obsługi, bardzo miła i przyjazna atmosfera, a także świetne efekty strzyżenia i koloryzacji.
<b>Sugestia:</b> Brak wyraźnych obszarów do poprawy.
<b>Klimat:</b> Profesjonalny salon z cudowną atmosferą, gdzie indywidualne podejście i doradztwo gwarantują zadowolenie z efektów."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 124923,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne koloryzacje i strzyżenia, profesjonalizm i doskonałe doradztwo, a także przemiła atmosfera.
<b>Obszar do rozwoju:</b> Pojedyncze uwagi dotyczące dopasowania strzyżenia do specyfiki włosów kręconych.
<b>Kluczowe atuty salonu:</b> Miejsce oferujące relaks, "SPA dla duszy i ciała", gdzie mistrzynie fryzjerstwa tworzą spektakularne efekty wizualne."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 106468,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne wykonanie manicure/pedicure, przemiła atmosfera i profesjonalizm.
<b>Obszar do poprawy:</b> W jednym przypadku zauważono problemy z jakością wykonania pedicure i trwałością lakieru.
<b>Warto wiedzieć:</b> Salon wyróżnia się dokładnością, dbałością o detale i przyjaznym podejściem do klienta."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 94228,
                summary = "Doceniana precyzja i dokładność stylistek (Zofia, Iga, Ida, Ula, Nela) oraz perfekcyjne paznokcie i rzęsy. Klienci chwalą szybkość i estetykę wykonania. Zidentyfikowano pojedyncze uwagi dotyczące atmosfery w salonie (recepcja, komentarze personelu). Salon jest postrzegany jako miejsce zapewniające wysoką jakość usług i trwałe efekty stylizacji."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 12432,
                summary = """<b>Najwyżej cenione:</b> Perfekcyjne koloryzacje (szczególnie blond), profesjonalizm i staranność stylisty, a także miła atmosfera i dbałość o klienta.
<b>Obszar do rozwoju:</b> Brak uwag negatywnych.
<b>Unikalny charakter:</b> Salon słynie z ratowania włosów i tworzenia pięknych, naturalnych, lśniących kolorów, zapewniając poczucie dopieszczenia i relaksu."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 218291,
                summary = """<b>Wykonanie paznokci:</b> klienci chwalą dokładność, piękny efekt i profesjonalizm.
<b>Poprawa:</b> sporadycznie pojawiają się uwagi dotyczące nierówności lub niedociągnięć w aplikacji lakieru.
<b>Kluczowe atuty:</b> miła atmosfera, szybkość i idealnie dopasowany kształt paznokci."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 3293,
                summary = """<b>Najwyżej cenione:</b> Fantastyczne cięcia i koloryzacje włosów, doskonała pielęgnacja skóry przez Hannę, profesjonalizm i talent Adriana.
<b>Obszar do poprawy:</b> Komunikacja dotycząca odwołań wizyt i reorganizacji salonu.
<b>Kluczowa cecha salonu:</b> Miejsce oferujące najwyższą jakość usług fryzjerskich i kosmetycznych, z profesjonalną i życzliwą obsługą."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 101357,
                summary = """<b>Najważniejsze atuty:</b> Perfekcyjnie wykonane paznokcie, miła i profesjonalna obsługa oraz dokładność i szybkość usług.
<b>Obszar do poprawy:</b> Jedna negatywna opinia dotycząca klasycznego lakieru na stopach.
<b>Atmosfera salonu:</b> Miejsce polecane za profesjonalizm, dbałość o detale i piękne efekty stylizacji."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 318543,
                summary = """<b>Najczęściej chwalone:</b> doskonała fryzura i koloryzacja, profesjonalne podejście stylistów, miła i przyjazna atmosfera.
<b>Obszar do poprawy:</b> Okazjonalne drobne opóźnienia.
<b>Kluczowe cechy salonu:</b> Miejsce, gdzie poczujesz się zaopiekowany/a, z gwarancją naturalnego, zachwycającego efektu."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 283968,
                summary = """<b>Najczęściej chwalone:</b> Staranność i precyzja wykonania stylizacji paznokci, przesympatyczna i miła atmosfera oraz profesjonalizm i pomoc w wyborze.
<b>Obszar do poprawy:</b> Kilka negatywnych opinii dotyczyło uszkodzenia płytki paznokcia podczas stylizacji (nadmierne piłowanie) oraz problemów z trwałością niektórych wykonanych usług.
<b>Kluczowy wyróżnik salonu/atmosfera:</b> Miejsce to jest postrzegane jako zapewniające piękne i starannie wykonane paznokcie w relaksującej i przyjaznej atmosferze."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 7814,
                summary = """<b>Najczęściej chwalone:</b> Doskonała koloryzacja i refleksy, profesjonalizm stylistów ratujących włosy, świetne strzyżenia i dopasowane kolory.
<b>Obszar do poprawy:</b> Czas oczekiwania i komunikacja w przypadku problemów z rezerwacją/wizytą.
<b>Kluczowe USP/Atmosfera:</b> Salon ceniony za metamorfozy, ratowanie włosów i naturalne efekty, z przemiłą atmosferą i obsługą."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 85057,
                summary = """<b>Najwyżej oceniane:</b> Perfekcyjnie wykonane paznokcie, profesjonalna i miła obsługa, zachwycający french manicure.
<b>Obszar do rozwoju:</b> Brak.
<b>Kluczowe USP/Atmosfera:</b> Mistrzowskie wykonanie detali, dbałość o piękny wygląd paznokci i komfort klientki, tworząc przyjazną i relaksującą atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 182129,
                summary = "Klienci chwalą profesjonalizm i precyzję wykonania usług, zwłaszcza w przypadku fryzur i paznokci. Doceniają również miłą i kompetentną obsługę. Najczęściej wymienianym obszarem do poprawy są sporadyczne opóźnienia. Salon wyróżnia się szybkością i dbałością o detale."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 16706,
                summary = """<b>Najwyżej cenione:</b> Doskonałe podejście do dzieci i cierpliwość, profesjonalizm i szybkość obsługi, a także miła atmosfera i przesympatyczny personel.
<b>Obszar do poprawy:</b> Dostępność lokalu (brak podjazdu dla wózków, wyświechtane schody).
<b>Kluczowe cechy salonu/atmosfera:</b> Salon polecany przez całe rodziny, zapewniający dzieciom komfort i świetne fryzury, a dorosłym profesjonalizm."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 68513,
                summary = """<b>Najczęściej chwalone:</b> Precyzyjne i estetyczne wykonanie paznokci, profesjonalizm stylistek (zwłaszcza Pań Weroniki i Bogny) oraz miła, przyjazna atmosfera.
<b>Obszar do poprawy:</b> Jedna negatywna opinia wskazuje na ból i niedokładne wykonanie.
<b>Wyjątkowość salonu:</b> Salon wyróżnia się artystycznym podejściem do stylizacji paznokci i dbałością o detale, tworząc "arcydzieła" i zapewniając komfortowe wizyty."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 97760,
                summary = """<b>Wysoce chwalone:</b> Perfekcyjne wykonanie paznokci i stylizacja brwi z dbałością o detale, profesjonalna i miła obsługa, oraz piękny, naturalny efekt zabiegów.
<b>Obszar do poprawy:</b> Wskazano sporadyczne niedokładności w malowaniu paznokci i braki żelu.
<b>Kluczowy USP/Atmosfera:</b> Salon ceniony za precyzję, staranność i profesjonalizm, tworzący miłą i przyjazną atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 225951,
                summary = """<b>Wysoko cenione:</b> Klienci chwalą profesjonalizm i zaangażowanie stylistów (Irena, Wojtek, Igor, Edyta, Halina, Renata, Jowita), wysoką jakość usług (strzyżenie, fryzury, brwi, laminacja rzęs) oraz miłą atmosferę i obsługę.
<b>Obszar do poprawy:</b> Brak konkretnych negatywnych opinii, całość bardzo pozytywna.
<b>Kluczowe cechy salonu/atmosfera:</b> Salon wyróżnia się pełnym profesjonalizmem, przyjazną atmosferą i wyjątkową obsługą, co sprawia, że klienci wracają zadowoleni."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 35014,
                summary = """<b>Najwyżej cenione:</b> Precyzja i piękno wykonania manicure i pedicure, przemiła i profesjonalna obsługa, a także świetna atmosfera.
<b>Obszar do rozwoju:</b> Pojawiające się sporadyczne uwagi dotyczące trwałości niektórych stylizacji paznokci.
<b>Kluczowy USP/Atmosfera:</b> Salon wyróżnia się mistrzowskim wykonaniem usług kosmetycznych, dbałością o detale i niezwykle pozytywną atmosferą."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 251875,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne wykonanie usług (brwi, rzęsy, paznokcie, pedicure), dokładność i dbałość o detale, przesympatyczna atmosfera i profesjonalizm.
<b>Obszar do poprawy:</b> Brak wskazany przez klientów.
<b>Unikalna cecha salonu:</b> Tworzenie naturalnych, dopasowanych do klienta efektów z dbałością o komfort i profesjonalizm."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 106481,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne koloryzacje i strzyżenia (efekt zgodny z oczekiwaniami, długotrwały), mistrzowskie umiejętności fryzjerek (zwłaszcza Pani Bożeny i Lucyny) oraz przesympatyczna atmosfera.
<b>Obszar do rozwoju:</b> Choć rzadko, wspomniano o potrzebie większej delikatności ze strony fryzjerki.
<b>Unikalna cecha salonu:</b> Mistrzowskie podejście do włosów, indywidualne doradztwo i talent do tworzenia fryzur nawet z trudnych włosów."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 13078,
                summary = "Najlepsze w salonie to profesjonalizm personelu, doskonałe efekty stylizacji włosów i paznokci oraz bardzo miła i przyjazna atmosfera. Zauważono sporadyczne dłuższe oczekiwanie na umówioną wizytę. Salon wyróżnia się kompleksową opieką i przywracaniem urody w przyjaznym otoczeniu."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 106117,
                summary = """<b>Najwyżej oceniane:</b> Zadowolenie z efektów strzyżenia i koloryzacji, profesjonalizm i miła atmosfera, punktualność wizyt.
<b>Obszar do poprawy:</b> Niejasności dotyczące ostatecznej ceny usługi i brak wcześniejszej informacji o ewentualnych dopłatach.
<b>Kluczowe cechy salonu:</b> Miejsce doceniane za fachowe doradztwo, rzetelność i pozytywne doświadczenia zarówno dla dorosłych, jak i dzieci."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 81359,
                summary = """<b>Najczęściej chwalone:</b> Precyzyjne i staranne wykonanie manicure/paznokci, przemiła atmosfera i profesjonalna, skupiona obsługa.
<b>Obszar do poprawy:</b> Komunikacja w języku polskim przy bardziej złożonych zabiegach.
<b>Vibe salonu:</b> Miejsce oferujące wysokiej jakości usługi, cenione za dokładność i satysfakcję klientek."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 37449,
                summary = """<b>Najwyżej oceniane:</b> precyzyjne i delikatne wykonanie manicure/pedicure, przemiła i profesjonalna obsługa stylistek, fantastyczna atmosfera i dbałość o detale.
<b>Obszar do poprawy:</b> trwałość ozdób i zabezpieczenie paznokci top coatem.
<b>Atmosfera salonu:</b> miejsce z profesjonalną obsługą, przytulną atmosferą i dbałością o klienta, idealne do relaksu."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 135398,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne koloryzacje i strzyżenia, profesjonalne doradztwo stylizacyjne, przyjemna atmosfera salonu.
<b>Obszar do poprawy:</b> Zapewnienie pełnego zadowolenia z koloru już przy pierwszej wizycie.
<b>Kluczowy wyróżnik:</b> Salon znany z indywidualnego podejścia do klienta i uzyskiwania efektu "wow"."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 67415,
                summary = """<b>Najwyżej cenione:</b> Precyzyjne wykonanie manicure/pedicure, dbałość o detale (skórki, kształt), przemiła atmosfera i profesjonalna, serdeczna obsługa (zwłaszcza stylistki).
<b>Obszar do poprawy:</b> Sporadycznie zgłaszane problemy z jakością wykonania manicure (krzywy, źle dopasowany kształt) oraz komunikacją dotyczącą kolorów.
<b>Kluczowe atuty salonu:</b> Miejsce znane z mistrzowskiego, starannego wykonania usług stylizacji paznokci oraz tworzenia komfortowej, relaksującej atmosfery."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100851,
                summary = """<b>Najbardziej cenione:</b> Precyzyjne strzyżenia i koloryzacje dostosowane do potrzeb włosów, profesjonalne doradztwo stylistów oraz miła i relaksująca atmosfera.
<b>Obszar do poprawy:</b> Sporadyczne problemy z komunikacją dotyczącą odwoływania wizyt.
<b>Kluczowe cechy:</b> Salon wyróżnia się fachowym podejściem i doskonałymi efektami końcowymi, zapewniając satysfakcję klientów."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100692,
                summary = "Wyjątkowa jakość usług, fantastyczne fryzury i koloryzacje, a także profesjonalne i sympatyczne podejście personelu (szczególnie Marek, Teresa, Grażyna, Krystyna, Elżbieta) to główne atuty salonu. Klienci cenią sobie indywidualne podejście, trafne doradztwo i artystyczne tworzenie stylizacji. Choć większość opinii jest entuzjastyczna, sporadycznie pojawiają się wzmianki o potencjalnych niewielkich opóźnieniach w godzinach szczytu, co jednak nie umniejsza ogólnego zadowolenia. Salon wyróżnia się mistrzostwem w metamorfozach włosów i makijażu, tworząc atmosferę pełną pasji i zaufania."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100830,
                summary = """<b>Najczęściej chwalone:</b> Piękne paznokcie i fryzury, profesjonalizm oraz miła atmosfera.
<b>Obszar do poprawy:</b> Zdarza się niedbałe wykonanie paznokci.
<b>Ogólna atmosfera:</b> Salon ceniony za perfekcyjne usługi, indywidualne podejście i przyjazną atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 99401,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne wykonanie fryzur i paznokci, profesjonalizm i sympatyczna obsługa, świetnie dobrana pielęgnacja i koloryzacja włosów.
<b>Obszar do poprawy:</b> Sporadyczne niedociągnięcia w przypadku strzyżenia lub wykonania paznokci.
<b>Kluczowe USP/Atmosfera:</b> Miejsce z profesjonalnym doradztwem, gdzie panuje miła atmosfera i dbałość o detale."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100749,
                summary = """<b>Najczęściej chwalone:</b> Idealne cięcia i fryzury, profesjonalne podejście, świetna atmosfera.
<b>Obszar do poprawy:</b> Zdarza się brak wystarczającej uwagi podczas koloryzacji.
<b>Kluczowy USP/Atmosfera:</b> Salon znany z perfekcyjnego modelowania nawet gęstych włosów i przyjaznego, luźnego nastroju."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100423,
                summary = "Doskonała obsługa i profesjonalizm, zwłaszcza u Pana Zenona i Pani Genowefy. Klienci chwalą idealnie dopasowane cięcia i układające się włosy. Choć większość recenzji jest pozytywna, niewielkie opóźnienia mogą się zdarzać. Salon wyróżnia się umiejętnością kreowania atrakcyjnego wizerunku i dbałością o każdy szczegół."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 165337,
                summary = """<b>Najchętniej doceniane:</b> precyzyjne cięcia i koloryzacje, profesjonalizm oraz przemiła atmosfera.
<b>Obszar do rozwoju:</b> okazjonalne nierówności w cięciu.
<b>Wyjątkowość:</b> Salon zachwyca perfekcyjnymi fryzurami, dobranymi do klienta, często ratującymi włosy, oraz wysokim poziomem usług fryzjerskich i kosmetycznych."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 105780,
                summary = """<b>Najważniejsze atuty:</b> Perfekcyjne cięcie i kolor, profesjonalizm oraz miła atmosfera. Klienci chwalą też fach w ręku i świetne podejście, zwłaszcza do dzieci.
<b>Obszar do rozważenia:</b> Brak wyraźnych negatywnych uwag, dominują pochwały.
<b>Kluczowy atut salonu:</b> Wysoka jakość usług fryzjerskich i stylizacji, przyjazna atmosfera sprzyjająca zadowoleniu klienta."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 104849,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalne strzyżenie i koloryzacja, kompleksowe doradztwo, miła atmosfera i zaangażowanie personelu.
<b>Obszar do poprawy:</b> Okazjonalne niewielkie opóźnienia w obsłudze.
<b>Kluczowy USP/Wibracja:</b> Salon ceniony za profesjonalizm, doskonałe efekty i przyjazną atmosferę, w której klienci czują się dobrze zaopiekowani."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 101606,
                summary = """<b>Najczęściej chwalone:</b> doskonałe cięcie i koloryzacja włosów, profesjonalizm fryzjerek oraz miła atmosfera.
<b>Obszar do poprawy:</b> brak negatywnych uwag.
<b>Kluczowa cecha salonu:</b> Niezmiennie wysoka jakość usług i doskonałe dopasowanie do oczekiwań klienta, co potwierdzają liczne polecenia."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 68421,
                summary = """<b>Najczęściej chwalone:</b> Precyzyjne i starannie wykonane paznokcie (zwłaszcza przez Panie Basię, Dorotę, Felicję, Izabelę, Mirę, Wandę, Jadwigę), profesjonalizm stylistek oraz miła atmosfera.
<b>Obszar do poprawy:</b> Sporadyczne problemy z trwałością lakieru u niektórych stylistek.
<b>Unikalna cecha/Atmosfera:</b> Salon jest ceniony za indywidualne podejście do klienta, szeroki wybór kolorów i pomoc w doborze, a także za profesjonalizm i świetną atmosferę.
"""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100644,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalne strzyżenie i dobór fryzury, doskonałe doradztwo oraz duża satysfakcja z efektów.
<b>Obszar do poprawy:</b> Sporadyczne odwołania wizyt.
<b>Unikalna cecha salonu:</b> Miejsce z wysokim profesjonalizmem, świetną atmosferą i zgranym zespołem, gdzie klienci wracają."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 11798,
                summary = "Wyjątkowa precyzja i artystyczne wykonanie stylizacji paznokci to niezmiennie chwalone atuty salonu. Klienci doceniają również przemiłą atmosferę i profesjonalizm personelu. Zdarzają się pojedyncze uwagi dotyczące niedoskonałości w wykonaniu stylizacji paznokci. Salon wyróżnia się pasją do tworzenia pięknych paznokci i stworzeniem przestrzeni do relaksu."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 99137,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne cięcie i koloryzacja dopasowana do indywidualnych potrzeb, profesjonalizm i zaangażowanie stylistów (szczególnie Roksana, Aurelia, Dominika, Paulina, Stefania, Franek, Józek, Leszek), a także bardzo miła i przyjazna atmosfera salonu.
<b>Obszar do poprawy:</b> Brak uwag negatywnych.
<b>Główne atuty:</b> Salon wyróżnia się fachowym doradztwem, dbałością o detale oraz perfekcyjnym wykonaniem usług, sprawiając, że klienci czują się dopieszczeni i wyglądają olśniewająco."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 103538,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalizm, szybkość i miła atmosfera.
<b>Obszar do rozwoju:</b> Brak uwag negatywnych.
<b>Kluczowa cecha salonu/atmosfera:</b> Połączenie profesjonalnej, szybkiej obsługi z przyjazną atmosferą, gdzie klienci wracają zadowoleni."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 97387,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne wykonanie paznokci (dokładność, kształt, trwałość) oraz profesjonalizm i przemiła atmosfera tworzona przez stylistki.
<b>Obszar do poprawy:</b> Zdarzały się nieścisłości w cenach względem systemu rezerwacji.
<b>Kluczowe USP/Atmosfera:</b> Salon ceniony za pasję, dbałość o detale i tworzenie "paznokci marzeń" w przyjaznym i profesjonalnym środowisku."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 124070,
                summary = """<b>Najwyżej oceniane:</b> Klienci chwalą perfekcyjnie wykonane paznokcie, profesjonalizm stylistek (szczególnie Pauliny i Marzeny) oraz miłą atmosferę.
<b>Obszar do poprawy:</b> Zdarzają się pojedyncze opinie o niedociągnięciach technicznych lub pośpiechu stylistki.
<b>Atmosfera/USP:</b> Salon wyróżnia się pięknymi i dokładnymi stylizacjami paznokci, wykonywanymi profesjonalnie i w przyjaznym otoczeniu."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 104434,
                summary = """<b>Wysoce chwalone:</b> Precyzja wykonania manicure i pedicure, profesjonalizm oraz miła i przyjazna obsługa.
<b>Sugestia dla salonu:</b> Zwrócenie uwagi na dyskomfort po zabiegu, szczególnie w kontekście rzęs.
<b>Kluczowy atut/atmosfera:</b> Miejsce cenione za dokładność, delikatność i szybkie, efektowne stylizacje paznokci oraz rzęs."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 97617,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalizm stylistek, dokładność i estetyka wykonania usług (szczególnie paznokci), a także miła atmosfera i wysoka jakość produktów.
<b>Obszar do poprawy:</b> Brak uwag.
<b>Wyróżnik salonu:</b> Perfekcyjne wykonanie stylizacji paznokci z dbałością o każdy szczegół."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 96310,
                summary = """<b>Najczęściej chwalone:</b> piękno i precyzja wykonania paznokci, profesjonalizm stylistek (zwłaszcza Wandy, Agnieszki, Urszuli i Emilii), miła atmosfera.
<b>Obszar do poprawy:</b> przypadki szybkiego rozwarstwiania się paznokci i zalewanie skórek.
<b>Unikalna propozycja/klimat:</b> Salon słynie z niezwykle dokładnych, estetycznych stylizacji paznokci, gdzie każda stylistka tworzy "piękne cuda", a klienci często wracają."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 4659,
                summary = """<b>Top 3 Pozytywne Motywy:</b> Perfekcyjne koloryzacje i strzyżenia, profesjonalizm stylistów oraz miła, przyjazna atmosfera.
<b>Obszar do Rozwoju:</b> Czasami konieczne są poprawki usługi, ale salon reaguje na uwagi.
<b>Kluczowy USP/Wibracja Salonu:</b> Miejsce z talentem do kreowania wymarzonych fryzur i kolorów, gdzie każdy klient czuje się zaopiekowany."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 139720,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne fryzury i stylizacje włosów, profesjonalizm i precyzja w stylizacji paznokci i rzęs, oraz niezwykle miła i sympatyczna obsługa.
<b>Obszar do poprawy:</b> Jeden przypadek niezgodności usługi z opisem i przedłużonego czasu wizyty z podrażnieniem.
<b>Kluczowe cechy salonu/atmosfera:</b> Miejsce pełne artystów i profesjonalistów, tworzące fantastyczną, relaksującą atmosferę, gdzie klienci czują się zaopiekowani."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 78290,
                summary = """<b>Najwyżej oceniane:</b> Perfekcyjne i precyzyjne wykonanie paznokci (manicure/pedicure), miła i profesjonalna obsługa, szybka realizacja usług.
<b>Obszar do rozwoju:</b> Brak większych uwag, klienci wyrażają pełne zadowolenie.
<b>Kluczowy USP/Atmosfera:</b> Salon ceniony za mistrzowskie, estetyczne stylizacje paznokci, profesjonalizm i przyjazną atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 81157,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalizm i dokładność Pani Ireny, Weroniki i Moniki; szybkość i sprawność obsługi; miła atmosfera.
<b>Obszar do poprawy:</b> brak negatywnych uwag, klienci bardzo zadowoleni.
<b>Kluczowe USP/Atmosfera:</b> Salon ceniony za wysoki profesjonalizm, doskonałe fryzury i przyjazną atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 104546,
                summary = """<b>Najczęściej chwalone:</b> precyzja i delikatność wykonania stylizacji paznokci (manicure i pedicure), miła i profesjonalna obsługa, oraz przyjemna atmosfera sprzyjająca relaksowi.
<b>Obszar do poprawy:</b> zdarzają się opinie o bólu i ranach po wycinaniu skórek lub nierównym wykończeniu manicure.
<b>Wyjątkowość salonu:</b> miejsce cenione za artystyczne podejście do paznokci, dbałość o detale oraz tworzenie relaksującej atmosfery."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 104718,
                summary = """<b>Najczęściej chwalone:</b> precyzja wykonania paznokci, profesjonalizm stylizacji i cudowna atmosfera.
<b>Obszar do poprawy:</b> sporadycznie zdarzają się nieprzyjemne sytuacje w kontakcie z klientem.
<b>Kluczowe cechy salonu:</b> doskonała jakość usług, piękne paznokcie i przyjazne, luźne podejście."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 5120,
                summary = """<b>Najwyżej cenione:</b> doskonałe strzyżenie i dopasowane koloryzacje, profesjonalizm i doradztwo stylistek (szczególnie Sylwii, Zosi, Jadzi, Wandy, Ilony, Anieli) oraz przyjazna, komfortowa atmosfera w salonie.
<b>Obszar do poprawy:</b> sporadyczne problemy z długością lub krzywizną cięcia przy szybkich wizytach.
<b>Kluczowe USP/Wibracja:</b> Salon ceniący indywidualne podejście, doskonałe techniki strzyżenia i koloryzacji włosów oraz komfort klienta, z mistrzowskimi fryzjerkami i przyjemnym klimatem."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 151606,
                summary = """<b>Najczęściej chwalone:</b>
Profesjonalne strzyżenie i koloryzacja z zachwycającymi efektami
Miła, przyjazna atmosfera i poczucie bycia zaopiekowanym
Umiejętność słuchania klienta i trafne doradztwo stylistów

<b>Obszar do rozwoju:</b>
Drobne uwagi dotyczące dopracowania usługi (np. dokładne wypłukanie po myciu)

<b>Kluczowe USP/Vibe:</b>
Salon ceniony za mistrzowskie cięcia i koloryzacje, profesjonalizm oraz wyjątkowo ciepłą atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 106184,
                summary = """<b>Wysoce chwalone:</b> Zadowolenie z efektów stylizacji (koloryzacja, strzyżenie, makijaż, paznokcie), profesjonalizm i doradztwo personelu, a także miła atmosfera w salonie.
<b>Obszar do ulepszenia:</b> Wzmianka o możliwym wyższym koszcie niektórych usług (cięcie).
<b>Wyjątkowość salonu:</b> Profesjonalizm, świetne doradztwo, przyjazna atmosfera i perfekcyjne wykonanie usług."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 86514,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne paznokcie i pedicure, mistrzowskie wykonanie stylizacji przez stylistki (szczególnie podkreślane są detale i precyzja), profesjonalizm i indywidualne podejście do klienta.
<b>Obszar do poprawy:</b> Brak wyraźnych negatywnych uwag, klienci są generalnie bardzo zadowoleni.
<b>Kluczowe USP/Atmosfera:</b> Salon znany z niezwykłej dokładności, dbałości o każdy detal oraz stworzenia przyjemnej i relaksującej atmosfery."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 101181,
                summary = "Wyjątkowa precyzja i estetyka wykonania paznokci i brwi, profesjonalizm personelu (szczególnie Pań Wiesi i Jadzi) oraz miła, relaksująca atmosfera to główne atuty. Klienci doceniają dokładność i naturalne efekty. Salon wyróżnia się pasją i zaangażowaniem w podkreślanie urody, co przekłada się na satysfakcję i chęć powrotu."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 103342,
                summary = """<b>Najwyżej oceniane:</b> Profesjonalne wykonanie paznokci, miła atmosfera, a także dokładność i delikatność stylistek.
<b>Obszar do poprawy:</b> Niejasności dotyczące zakresu i ceny usług, zwłaszcza w przypadku zamiany lub niestandardowych wyborów.
<b>Kluczowe USP/Atmosfera:</b> Salon oferuje fachową obsługę z dbałością o klienta, tworząc przyjazną i relaksującą atmosferę, gdzie powstają "cuda"."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 97708,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalizm i doradztwo stylistów (szczególnie Pani Iwony), doskonałe efekty koloryzacji i strzyżeń, przyjazna i serdeczna atmosfera.
<b>Obszar do poprawy:</b> Jednostkowe uwagi dotyczące zbyt jasnego lub nierównego koloru w pojedynczych pasmach włosów.
<b>Kluczowe USP/Klimat:</b> Salon wyróżnia się wysokim profesjonalizmem, indywidualnym podejściem i tworzeniem pięknych efektów, które spełniają oczekiwania klientów, w miłej i relaksującej atmosferze."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 13695,
                summary = """<b>Najczęściej chwalone:</b>
Profesjonalizm i "efekt wow" przy koloryzacji i cięciu.
Dobór koloru i metamorfoza włosów, które zachwycają.
Miła atmosfera i przyjazna obsługa.
<b>Obszar do poprawy:</b>
Kwestie higieny i czystości salonu oraz staranności wykonania usługi.
<b>Kluczowe cechy salonu/atmosfera:</b>
Profesjonalizm, doskonałe efekty fryzjerskie i przyjazna atmosfera, z indywidualnym podejściem do klienta."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 8979,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne paznokcie, profesjonalizm i doradztwo, sterylność i dokładność.
<b>Obszar do poprawy:</b> W jednym przypadku wskazano na niedostateczną paletę kolorów i zbyt krótkie skrócenie paznokci.
<b>Kluczowy USP/Atmosfera:</b> Salon wyróżnia się mistrzowskim wykonaniem stylizacji paznokci, dbałością o detale i indywidualnym podejściem."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 10501,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjnie wykonane paznokcie, niezwykła precyzja i dbałość o szczegóły, bardzo miła i profesjonalna obsługa.
<b>Obszar do usprawnienia:</b> Brak uwag krytycznych, wszyscy klienci są bardzo zadowoleni.
<b>Główne atuty salonu/atmosfera:</b> Salon słynie z perfekcyjnych paznokci wykonanych z wielką starannością, w miłej i profesjonalnej atmosferze."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 99110,
                summary = """<b>Wysoce chwalone:</b> Klienci konsekwentnie zachwycają się precyzją wykonania manicure, profesjonalną i bardzo miłą obsługą oraz pięknymi efektami stylizacji.
<b>Obszar do poprawy:</b> Zdarzają się natarczywe telefony dotyczące zmian terminów wizyt, co bywa frustrujące dla klientów.
<b>Kluczowe cechy salonu/atmosfera:</b> Salon wyróżnia się perfekcyjnym wykonaniem usług, dbałością o szczegóły i doradztwem, tworząc atmosferę zaufania i zadowolenia."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 99167,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalizm i umiejętność doradzania, doskonałe rezultaty strzyżenia i fryzur (dokładnie jak chcieli klienci), miła i przyjazna obsługa.
<b>Obszar do poprawy:</b> Jeden klient wspomniał o słabej fryzurze synka i nieuprzejmej pani, ale większość recenzji jest bardzo pozytywna.
<b>Kluczowy wyróżnik/klimat:</b> Salon słynie z profesjonalnych i satysfakcjonujących efektów fryzjerskich, miłej atmosfery i doskonałego podejścia do klienta."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 64285,
                summary = """<b>Najczęściej chwalone:</b> profesjonalizm i dokładność stylistek, szybkie i sprawne wykonanie usług, miła atmosfera i obsługa.
<b>Obszar do poprawy:</b> sporadyczne problemy z trwałością niektórych stylizacji paznokci oraz niejasności w komunikacji dotyczącej zmian terminów wizyt.
<b>Wyróżnik salonu:</b> doświadczenie, precyzja i dbałość o szczegóły, które zapewniają satysfakcję klientek."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 72461,
                summary = "Wyjątkowo polecany salon za mistrzowskie stylizacje paznokci, profesjonalizm stylistek (zwłaszcza Anieli, Marzeny, Basi, Zosi, Ireny, Oksany i Felicji) oraz miłą atmosferę.\nJako obszar do poprawy wskazane są sporadyczne problemy z niedostatecznym doschnięciem lakieru oraz w jednym przypadku zaniedbania higieniczne skutkujące infekcją.\nSalon ceniony za dokładność, estetykę i dbałość o detale, gdzie można poczuć się zaopiekowanym."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 15320,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalne strzyżenie i stylizacja włosów, starannie wykonane paznokcie oraz miła i przyjazna atmosfera.
<b>Obszar do poprawy:</b> Sporadyczne niewielkie opóźnienia.
<b>Unikalna cecha salonu:</b> Miejsce cenione za profesjonalizm, doskonałe doradztwo i komfortową atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 87253,
                summary = "<b>Najczęściej chwalone:</b> profesjonalizm stylistów, doskonałe strzyżenie i miła atmosfera. Jedyny obszar do poprawy: sporadyczne drobne opóźnienia. Salon wyróżnia się fachowością i dbałością o szczegóły."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 21966,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalne wykonanie zabiegów (fryzury, paznokcie), dokładność i staranność, miła i przyjazna atmosfera.
<b>Obszar do poprawy:</b> Sporadyczne problemy z komunikacją i kulturą osobistą niektórych pracowników przy odwoływaniu wizyt.
<b>Kluczowy atut:</b> Salon ceniony za precyzję i indywidualne podejście do klienta, tworzący profesjonalne i przyjemne doświadczenie."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 5923,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalne strzyżenie i koloryzacja (zwłaszcza przez Panią Wandę, Panią Aldonę, Panią Hannę, Panią Elżbietę), doskonałe efekty i doradztwo, miła i sympatyczna atmosfera.
<b>Obszar do poprawy:</b> Brak konsultacji i niesłuchanie oczekiwań klienta w pojedynczych przypadkach.
<b>Kluczowe USP/Vibe:</b> Salon oferuje profesjonalne usługi fryzjerskie z naciskiem na indywidualne podejście i tworzenie wyjątkowych fryzur w przyjaznej atmosferze."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 22056,
                summary = """<b>Najważniejsze pochwały:</b> Doskonałe usługi Pani Larysy (zabiegi, brwi, rzęsy), profesjonalne i precyzyjne strzyżenia/fryzury Pani Wiery i Pani Niny, a także perfekcyjnie wykonane paznokcie przez Panią Tatianę.
<b>Obszar do poprawy:</b> Niektóre negatywne opinie wskazują na pośpiech, brak dbałości o detale i problemy z higieną/komunikacją w przypadku niektórych wizyt.
<b>Kluczowe USP/Atmosfera:</b> Salon ceniony za profesjonalizm, miłą atmosferę i wysoką jakość usług wielu stylistek, zwłaszcza w zakresie zabiegów pielęgnacyjnych i stylizacji."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 106089,
                summary = """<b>Najczęściej chwalone:</b> profesjonalizm i świetna obsługa, doskonałe efekty stylizacji oraz miła atmosfera.
<b>Obszar do poprawy:</b> Sporadyczne drobne opóźnienia.
<b>Kluczowe cechy salonu:</b> Profesjonalizm, doskonałe efekty i przyjazne podejście, szczególnie do dzieci."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 227614,
                summary = """<b>Najczęściej chwalone:</b> Precyzyjne i piękne paznokcie, szybka i profesjonalna obsługa, czystość salonu i sterylizacja narzędzi.
<b>Obszar do poprawy:</b> Niektóre komentarze wskazują na niejednolite wykonanie zabiegów paznokci.
<b>Kluczowe atuty salonu:</b> Salon ceniony za staranne wykonanie manicure i pedicure, profesjonalizm stylistek oraz miłą atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 322463,
                summary = """<b>Najczęściej chwalone:</b> Świetne podejście do dzieci, profesjonalizm i szybkość obsługi, przyjazna atmosfera. <b>Obszar do poprawy:</b> Sporadyczne opóźnienia w wizytach. <b>Vibe:</b> Salon idealny dla dzieci, z przyjazną atmosferą i bonusami jak sala zabaw."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 11604,
                summary = """<b>Najczęściej chwalone:</b> cierpliwe podejście do dzieci, profesjonalizm, przyjazna atmosfera.
<b>Obszar do poprawy:</b> zdarzające się opóźnienia wizyt.
<b>Główna zaleta salonu:</b> idealne miejsce na pierwsze strzyżenia i bezstresowe wizyty dla dzieci, często z dodatkowymi atrakcjami."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 101367,
                summary = "Doceniana profesjonalna obsługa, miła atmosfera i świetne rezultaty, zwłaszcza przy strzyżeniu dzieci. Klienci chwalą fach w ręku i indywidualne podejście, co sprawia, że salon jest \"best of the best\". Zauważono, że czasami obsługa czeka na klienta, aby móc go w pełni zaangażować."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 63503,
                summary = """<b>Najczęściej chwalone:</b> Staranność i precyzja wykonania zabiegów (szczególnie manicure i pedicure), profesjonalizm stylistek oraz miła, przyjazna atmosfera.
<b>Obszar do poprawy:</b> Brak możliwości płatności kartą lub bonem.
<b>Atmosfera/USP:</b> Miejsce cenione za piękne, dokładne i trwałe efekty, a także za delikatność i indywidualne podejście do klienta."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 104899,
                summary = """<b>Najczęściej chwalone:</b> Precyzja wykonania paznokci, miła i profesjonalna obsługa, świetna atmosfera salonu.
<b>Obszar do rozwoju:</b> Zdarzały się uwagi dotyczące trwałości lakieru klasycznego oraz ostrożności przy usuwaniu lakieru.
<b>Kluczowe USP/Atmosfera:</b> Salon ceniony za dokładność, indywidualne podejście i stworzenie komfortowej, przyjaznej atmosfery."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 14092,
                summary = "Doskonała precyzja stylizacji paznokci, miła i profesjonalna obsługa oraz przyjemna atmosfera to najczęściej chwalone aspekty. Sporadyczne wydłużenie czasu usługi stanowi obszar do poprawy. Salon wyróżnia się starannością i dbałością o detale, tworząc komfortowe doświadczenie."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 267402,
                summary = """<b>Najwyżej oceniane:</b> Precyzyjne i staranne wykonanie manicure i pedicure, przemiła atmosfera oraz profesjonalizm stylistek (szczególnie Pauliny, Alicji, Kseni, Mileny, Darii).
<b>Obszar do poprawy:</b> Pojedyncze przypadki dotyczące trwałości usługi (oddzielający się top).
<b>Kluczowy atut:</b> Salon oferuje dokładne, estetyczne i długotrwałe usługi w komfortowej, relaksującej atmosferze, z naciskiem na dbałość o detale."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 103830,
                summary = """<b>Najwyżej oceniane:</b> Perfekcyjne wykonanie paznokci i pedicure, profesjonalizm oraz przyjazna atmosfera salonu.
<b>Obszar do rozwoju:</b> Sporadyczne, drobne opóźnienia.
<b>Kluczowe cechy salonu:</b> Gwarancja pięknych, starannie wykonanych paznokci i pedicure w miłej atmosferze, z dbałością o detale."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 77690,
                summary = """<b>Najczęściej chwalone:</b> perfekcyjne paznokcie i pedicure, precyzja i dokładność stylistek, miła atmosfera i profesjonalna obsługa.
<b>Obszar do poprawy:</b> Brak negatywnych uwag.
<b>Kluczowy USP/Wibracja salonu:</b> Salon ceniony za mistrzowskie wykonanie stylizacji paznokci, dokładność, profesjonalizm oraz przytulną, relaksującą atmosferę z pyszną kawą."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 165333,
                summary = "<b>Doceniane:</b> Klienci niezmiennie chwalą mistrzowskie strzyżenie i koloryzację, profesjonalne doradztwo oraz przesympatyczną, miłą atmosferę tworzoną przez personel.\n<b>Obszar do poprawy:</b> Jedynym zgłoszonym zastrzeżeniem były sporadyczne rozbieżności w cenach usług między Quamera a cennikiem na miejscu oraz kwestie komfortu podczas mycia włosów.\n<b>Vibe:</b> Salon znany z najwyższej jakości usług fryzjerskich, indywidualnego podejścia do klienta i efektów zgodnych z oczekiwaniami."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 8265,
                summary = """<b>Najwyżej oceniane:</b> Precyzja wykonania paznokci i rzęs, przemiła atmosfera oraz profesjonalizm obsługi.
<b>Obszar do poprawy:</b> Zdarzają się pojedyncze negatywne opinie dotyczące jakości wykonania.
<b>Kluczowy atut salonu:</b> Salon wyróżnia się starannością, dbałością o szczegóły oraz tworzeniem pięknych paznokci i rzęs w przyjemnej atmosferze."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 222807,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjne wykonanie paznokci, przesympatyczna atmosfera i profesjonalizm stylistek.
<b>Obszar do poprawy:</b> W jednym przypadku zgłoszono ból podczas pracy przy skórkach oraz zbyt płaskie przedłużone paznokcie.
<b>Kluczowe atuty salonu:</b> Salon wyróżnia się najwyższą jakością usług, sterylnością narzędzi, eleganckim wnętrzem i dbałością o klienta, oferując trwałe i estetyczne stylizacje."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 16457,
                summary = """<b>Najwyżej cenione:</b> Klienci zachwyceni są perfekcyjnym wykonaniem manicure i pedicure, szeroką paletą kolorów oraz przemiłą, profesjonalną obsługą.
<b>Obszar do poprawy:</b> Pojedyncze uwagi dotyczą proporcji jakości do ceny w niektórych usługach oraz braku możliwości płatności kartą.
<b>Kluczowa cecha:</b> Salon Perła Urody wyróżnia się starannością, dbałością o szczegóły oraz przyjazną atmosferą, co potwierdza długoletnie zadowolenie klientów."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 187925,
                summary = "<b>Najczęściej chwalone:</b> Precyzyjne wykonanie paznokci i rzęs, przesympatyczna i profesjonalna obsługa oraz bardzo miła atmosfera.\n<b>Obszar do poprawy:</b> Jedna klientka nie spełniła oczekiwań dotyczących trwałości rzęs.\n<b>Kluczowe atuty/atmosfera:</b> Salon wyróżnia się wysoką jakością usług, dbałością o komfort klienta i pasją stylistek."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 21247,
                summary = """<b>Najczęściej chwalone:</b> Perfekcyjnie wykonane paznokcie (staranność, dokładność, estetyka, trwałość, idealne skórki), profesjonalna i miła obsługa (dbałość o klienta, doradztwo), przyjazna i czysta atmosfera.
<b>Obszar do poprawy:</b> Zdarzały się zamiany stylistek, co budziło dezorientację.
<b>Kluczowe USP/Klimat:</b> Salon tworzy przytulną, stylową i relaksującą atmosferę, gdzie styliści zachwycają precyzją i kreatywnością, szczególnie w manicure."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 75502,
                summary = """<b>Wyraźne pochwały:</b> Perfekcyjnie wykonane paznokcie z dbałością o detale, przemiła i profesjonalna obsługa, oraz cudowna, relaksująca atmosfera.
<b>Obszar do rozwoju:</b> Brak negatywnych uwag, wszystkie opinie bardzo pozytywne.
<b>Kluczowe USP/Atmosfera:</b> Salony cenione za artystyczny talent stylistek, precyzję wykonania oraz ciepłą, przyjazną atmosferę, gdzie każda klientka czuje się wyjątkowo."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 100632,
                summary = """<b>Top 3 pochwały:</b> Profesjonalne podejście i efekty zabiegów (koloryzacja, rzęsy), miła i serdeczna atmosfera oraz życzliwość personelu.
<b>Obszar do poprawy:</b> Problemy z trwałością rzęs i kleju, podrażnienia oraz słaba komunikacja w przypadku reklamacji.
<b>Kluczowe USP:</b> Salon ceniony za profesjonalizm, świetne koloryzacje i rzęsy, a także przyjazną atmosferę, gdzie klienci czują się jak w domu."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 82798,
                summary = """<b>Najczęściej chwalone:</b> Profesjonalne i estetyczne wykonanie paznokci/pedicure, miła atmosfera i przyjazna obsługa.
<b>Obszar do poprawy:</b> Czasami problemy z trwałością hybrydy (zapowietrzanie się).
<b>Kluczowa cecha salonu:</b> Miejsce, gdzie można liczyć na precyzyjne i piękne stylizacje paznokci w komfortowej atmosferze."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 177695,
                summary = "<b>Najczęściej chwalone:</b> Precyzyjne wykonanie paznokci, dbałość o detale i staranność stylistek, przyjemna atmosfera i profesjonalizm.\n<b>Obszar do rozwoju:</b> Brak uwag negatywnych.\n<b>Kluczowy atut:</b> Perfekcyjnie wykonane, trwałe i estetyczne stylizacje paznokci z indywidualnym podejściem."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "pl",
                businessId = 134665,
                summary = """<b>Najwyżej oceniane:</b> Perfekcyjnie wykonane paznokcie, profesjonalizm stylistek i dokładność zabiegów.
<b>Obszar do ulepszenia:</b> Brak wyraźnych negatywnych uwag.
<b>Atmosfera:</b> Salon słynie z precyzyjnych usług stylizacji paznokci, laminacji brwi i rzęs oraz profesjonalizmu całego personelu, tworząc relaksującą atmosferę."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1503515,
                summary = """<b>Highly Praised:</b> Customers consistently rave about exceptional stylists like Quinn, Maeve, Priya, Nora, and Harper, along with the salon's amazing atmosphere and high-quality results.
<b>Improvement Area:</b> Finding the salon location can occasionally be a challenge.
<b>Vibe:</b> Lumen's offers a relaxing, warm, and inviting atmosphere with talented stylists who build confidence and exceed expectations, making it a top choice in Bozeman."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 65066,
                summary = """<b>Highly Praised:</b> Exceptional nail artistry, friendly and patient service, and consistent high quality that lasts.
<b>Improvement Area:</b> Occasional issues with appointment punctuality and communication.
<b>Vibe:</b> A salon celebrated for Quinn's genius and meticulous work, creating stunning, confidence-boosting nails."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 614569,
                summary = """<b>Highly Praised:</b> Exceptional haircuts and fades, barbers' skill and friendliness, and great service for kids.
<b>Tip for Customer:</b> No significant negative feedback or improvement areas were consistently noted.
<b>Vibe:</b> A top-rated barbershop celebrated for talented barbers, a welcoming atmosphere, and consistently great results for all ages."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1482978,
                summary = """<b>Highly Praised:</b> Customers consistently rave about Mateo's expert, detailed haircuts and exceptional service.
<b>Top Improvement Area:</b> No significant improvement areas were consistently mentioned.
<b>Vibe:</b> Mateo is celebrated as the best barber in the region, delivering perfection with a professional and artistic touch in a welcoming, beautifully designed barbershop."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 717498,
                summary = """<b>Highly Praised:</b> Exceptional stylist talent for hair and makeup, consistently friendly and professional service, and a clean, welcoming salon atmosphere.
<b>Improvement Area:</b> Occasional delays for appointments.
<b>Vibe:</b> A go-to salon for transformative hair and makeup services with a focus on client satisfaction and a positive, energetic environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 707325,
                summary = """<b>Highly Praised:</b> Exceptional nail art and precision, consistently friendly and welcoming service, and a relaxing, clean salon environment.
<b>Tip for Customer:</b> Occasional wait times during busy periods may occur.
<b>Vibe:</b> Known for intricate, custom nail designs and a highly skilled, accommodating team."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 614794,
                summary = """<b>Highly Praised:</b> Customers consistently praise the thoroughness of services (especially pedicures and manicures), the friendliness and attentiveness of the staff (with special shout-outs to Gwen, Faye, Rita, Quinn T, Lan, Iris, and Bess), and the overall great value and reasonable prices.
<b>Improvement Area:</b> Some customers have experienced confusion or dissatisfaction with pricing, particularly regarding fills costing more than full sets, or perceived high prices for certain packages without added value.
<b>Vibe:</b> This is a warm, welcoming salon offering consistently high-quality, detailed services with a focus on customer pampering and satisfaction."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 700604,
                summary = """<b>Highly Praised:</b> Consistently delivers beautiful gel manicures and pedicures, with customers noting the exceptional quality, long-lasting results, and attentive care. Staff are frequently described as welcoming, friendly, and highly competent.
<b>Improvement Area:</b> Occasional inconsistencies in service delivery, including unmet color requests or less precise finishing, were mentioned.
<b>Vibe:</b> A top-rated Portland salon offering a consistently excellent and relaxing experience, particularly for gel nails, with many loyal, long-term clients."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 719301,
                summary = """<b>Highly Praised:</b> Customers consistently rave about Lulu and Dottie's exceptional skills, the friendly and attentive staff, and the overall great service.
<b>Tip for Customer:</b> Occasional appointment delays and rushed services have been mentioned.
<b>Vibe:</b> A welcoming salon praised for attentive service, precision in hair and nail work, and a positive customer experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 27963,
                summary = """<b>Highly Praised:</b> Customers consistently rave about skillful haircuts, the amazing atmosphere and vibes, and the friendly, attentive staff.
<b>Tip for Customer:</b> Occasional communication issues regarding appointment delays have been noted.
<b>Vibe:</b> A welcoming salon known for talented stylists who deliver exceptional results and a great customer experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 110263,
                summary = "Top praise centers on specific technicians like Wendy, Yvette, and Minh for their precise nail artistry and amazing results. Customers also highlight the friendly and professional staff overall. A consistent area for improvement is occasional significant wait times, even for appointments. The salon is recognized for exceptional nail artistry and a positive, welcoming vibe."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 846767,
                summary = """<b>Highly Praised:</b> Exceptional hair expertise, personalized care, and professionalism; timely service with a fantastic atmosphere.
<b>Tip for Customer:</b> No significant improvement areas mentioned; consistently delivers excellent results.
<b>Vibe:</b> A highly skilled stylist ("Hair Doctor" and "GOAT") known for transformations, education, and an amazing client experience that keeps people returning globally."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1611968,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional quality of nail services, the friendly and skilled technicians, and the relaxing, welcoming atmosphere.
<b>Tip for Customer:</b> Occasional booking communication and scheduling inconsistencies are areas for improvement.
<b>Vibe:</b> A top-rated salon celebrated for detailed nail artistry, personalized service, and a consistently positive customer experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 102956,
                summary = """<b>Highly Praised:</b> Exceptional nail artistry and precision, talented technicians delivering stunning results, and consistently excellent service.
<b>Tip for Customer:</b> Inconsistent pricing between online and in-person quotes, and rare instances of rushed service or product application issues.
<b>Vibe:</b> A go-to salon renowned for its skilled nail artists and ability to perfectly execute custom designs."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 442754,
                summary = """<b>Highly Praised:</b> Exceptional nail artistry, friendly and talented technicians like Abby, Brooke, Grant, Jolene, Derek, Nora, and Poppy, and consistent, reliable service.
<b>Tip for Customer:</b> Reviews are overwhelmingly positive; no significant areas for improvement were noted.
<b>Vibe:</b> A top-tier salon renowned for beautiful, long-lasting nails and an amazing customer experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 622276,
                summary = """<b>Highly Praised:</b> Expert hair coloring and cutting, personalized styles, and stylists who truly listen and understand client desires.
<b>Improvement Area:</b> Some clients felt services were minimal when using promotional offers.
<b>Vibe:</b> A welcoming and professional salon where stylists work magic to deliver stunning, easy-to-care-for hair."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 721903,
                summary = """<b>Highly Praised:</b> Exceptional nail artistry from multiple technicians, consistently friendly and professional staff, and a clean, relaxing salon atmosphere.
<b>Tip for Customer:</b> Occasional minor wait times during busy periods.
<b>Vibe:</b> A reliable, high-quality salon offering precise, long-lasting nail services with a welcoming feel."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 608976,
                summary = """<b>Highly Praised:</b> Customers consistently rave about exceptional nail services, particularly pedicures, and the friendly, professional staff.
<b>Improvement Area:</b> Occasional issues with service duration and inconsistent nail shaping were noted.
<b>Vibe:</b> A go-to salon for great nail work and a pleasant experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 949576,
                summary = "Customers love the gifted stylists and masters who deliver excellent, sharp, and stylish cuts with professional, friendly service. Highly recommended for quality work, customers happily commute for their appointments. While primarily positive, occasional wait times are mentioned. The vibe is one of exceptional skill and professionalism."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 689039,
                summary = """<b>Highly Praised:</b> Customers consistently rave about stylists' exceptional skills with curly hair, personalized cuts, and educational guidance for home care.
<b>Tip for Customer:</b> While rare, one customer experienced dissatisfaction with a bang trim.
<b>Vibe:</b> This salon is a welcoming, friendly destination celebrated for its expertise in curly hair transformations and attentive, knowledgeable staff."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 460543,
                summary = """<b>Highly Praised:</b> Exceptional haircuts and styling, especially for children, with stylists like Tito, Kaya, and Remy frequently mentioned for their skill and ability to make clients happy.
<b>Improvement Area:</b> No significant negative feedback noted in these reviews.
<b>Vibe:</b> A highly recommended, friendly, and skilled barber shop/salon where customers are consistently satisfied and loyal."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 688751,
                summary = """<b>Highly Praised:</b> Exceptional skill with curly hair, personalized consultations, and amazing color/cut transformations are consistently highlighted.
<b>Improvement Area:</b> Occasional wait times are noted.
<b>Vibe:</b> A talented and friendly team creating beautiful hair, especially for curly textures, in a welcoming atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 636311,
                summary = """<b>Highly Praised:</b> Customers consistently praise the excellent quality of manicures and pedicures, the friendly and skilled staff, and the salon's cleanliness.
<b>Tip for Customer:</b> Some reviewers noted pricing can be higher than competitors.
<b>Vibe:</b> Lustre Studio offers a consistently high-quality, pampering experience with a clean and comfortable atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 405255,
                summary = """<b>Highly Praised:</b> Customers consistently rave about Camila's expertise with curly hair, her friendly and professional demeanor, and the amazing results, especially for cuts and color.
<b>Improvement Area:</b> Occasional appointment delays were noted, though communication was appreciated.
<b>Vibe:</b> A welcoming, highly recommended salon known for skilled styling and a VIP experience that leaves clients feeling fabulous."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 632753,
                summary = """<b>Highly Praised:</b> Exceptional curly/wavy hair cutting expertise, personalized styling advice, and friendly, knowledgeable stylists.
<b>Tip for Customer:</b> No negative themes were identified.
<b>Vibe:</b> A highly recommended salon known for transforming natural curls and providing a comfortable, informative experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 61709,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the amazing, professional service and the exceptionally nice and attentive staff.
<b>Improvement Area:</b> Some reviewers noted that the pedicure chairs could be more comfortable.
<b>Vibe:</b> This salon is celebrated for its high-quality nail and pedicure services, offering a relaxing and friendly environment where clients feel pampered."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 110956,
                summary = "Customers consistently praise Rudy for his exceptional skills, attention to detail, and consistent, high-quality haircuts. The salon offers a great atmosphere with good vibes and a friendly barber. No significant areas for improvement were noted."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 707815,
                summary = """<b>Highly Praised:</b> Customers consistently commend the skilled technicians for flawless nail work, friendly service, and the salon's clean, welcoming atmosphere.
<b>Improvement Area:</b> Some clients have experienced pricing discrepancies and felt services were rushed, impacting the perceived value.
<b>Vibe:</b> A go-to salon for consistently excellent nail services with a focus on customer care and a pleasant environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 627028,
                summary = """<b>Highly Praised:</b> Customers consistently praise the excellent service, the skill of technicians like Quinn and Tess, and the beautiful, long-lasting nail results.
<b>Tip for Customer:</b> Occasional overbooking and rushed service can impact the overall experience.
<b>Vibe:</b> A consistently great salon known for its relaxing atmosphere and talented nail technicians."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 60819,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional quality of nail work, the friendly and professional staff, and the amazing attention to detail.
<b>Tip for Customer:</b> One customer noted a discount issue with the app.
<b>Vibe:</b> A top-rated salon for nail services, known for amazing results and a welcoming atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 224804,
                summary = """<b>Highly Praised:</b> Exceptional lash and brow artistry, professional and friendly staff, and clean, modern facilities.
<b>Improvement Area:</b> Occasional inconsistencies in service execution across different technicians.
<b>Vibe:</b> A go-to spot for gorgeous, natural-looking lashes and brows with a warm, dedicated team."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 625668,
                summary = """<b>Highly Praised:</b> Customers consistently praise Silas and Adrian for their exceptional haircutting skills, especially with challenging hair types, and the overall friendly and welcoming atmosphere.
<b>Improvement Area:</b> Some customers have experienced issues with appointment timing, communication regarding delays, and unexpected pricing.
<b>Vibe:</b> A talented and trustworthy salon known for consistent, high-quality haircuts and a relaxed, artistic environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 470136,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional skills of nail technicians like Gina, Lorna, Ping, Meg, and Opal, the wonderful customer service, and the consistently beautiful results, especially with nails and pedicures.
<b>Tip for Customer:</b> While generally positive, occasional minor delays during peak hours are noted.
<b>Vibe:</b> This salon is celebrated for its friendly, welcoming atmosphere and its team's ability to deliver amazing, precise results every time."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 722378,
                summary = """<b>Highly Praised:</b> Customers consistently rave about expert cuts and color, especially for curly hair, and stylists' attentiveness and trustworthiness.
<b>Improvement Area:</b> No significant negative feedback noted; customers express high satisfaction.
<b>Vibe:</b> A professional and highly skilled salon renowned for personalized transformations and creating confidence."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 128037,
                summary = """<b>Highly Praised:</b> Customers consistently praise the exceptional skills of stylists like Ramon and Hugo, the friendly and welcoming staff, and the amazing results achieved with various hair treatments and cuts.
<b>Tip for Customer:</b> A few reviews mention issues with incorrect service execution and communication regarding services, highlighting the importance of clear communication.
<b>Vibe:</b> A highly recommended salon known for its talented professionals, great customer service, and a welcoming atmosphere that leaves clients feeling pampered and satisfied."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 166059,
                summary = """<b>Highly Praised:</b> Customers rave about amazing nail results, talented technicians like Harper, Zuri, and Nell, and exceptional customer service.
<b>Improvement Area:</b> Occasional appointment scheduling and communication issues.
<b>Vibe:</b> A welcoming, professional salon delivering flawless nail art and a fantastic experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 90220,
                summary = """<b>Highly Praised:</b> Customers consistently praise the exceptional haircut skills, great barber expertise, and overall professional service.
<b>Tip for Customer:</b> One review mentioned a rushed fade, suggesting consistency in haircut execution is an area for development.
<b>Vibe:</b> This salon is celebrated for its top-tier barber talent and delivering precise, perfect haircuts every time."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 210307,
                summary = """<b>Highly Praised:</b> Exceptional nail artistry, friendly and attentive staff, and consistently great service.
<b>Area for Improvement:</b> Occasional wait times despite appointments and some inconsistencies in service delivery.
<b>Vibe:</b> A welcoming salon known for creating beautiful nails and providing a positive customer experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 125489,
                summary = """<b>Highly Praised:</b> Exceptional nail artistry and precision, consistently friendly and attentive staff, and impressive speed and efficiency.
<b>Tip for Customer:</b> Ensure specific design requests are clearly communicated for optimal results.
<b>Vibe:</b> A top-rated salon renowned for its meticulous nail work and welcoming atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 63642,
                summary = "Customers rave about Rita's exceptional skill, caring attitude, and the transformative results she delivers, consistently leaving with healthy, beautiful hair. The salon offers a clean, welcoming, and relaxing environment. While feedback is overwhelmingly positive, a constructive note suggests occasional delays during peak times. Rita's expertise and personable approach make her a highly recommended stylist."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 18323,
                summary = """<b>Highly Praised:</b> Customers consistently rave about exceptional haircuts and skilled stylists, with many highlighting specific barbers like Barry, Dean, Raul, Ned, and Skye for their expertise.
<b>Improvement Area:</b> Occasional punctuality concerns were noted.
<b>Vibe:</b> A friendly, professional barbershop known for consistently great cuts and positive experiences."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 716096,
                summary = """<b>Highly Praised:</b> Customers consistently praise stylists like Imani, Tasha, and Nia for exceptional skill, speed, and professionalism, with many highlighting positive experiences with hair braiding and twisting.
<b>Improvement Area:</b> One review mentioned an appointment could not be completed due to style expectations not being met, with a lack of follow-up on a promised contact.
<b>Vibe:</b> A consistently excellent and professional salon offering a relaxed, vibrant atmosphere with skilled stylists who deliver amazing results and create a joyful experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1024049,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional nail artistry and precision, the warm and friendly staff who make them feel like friends, and the overall high-quality service that results in long-lasting manicures.
<b>Improvement Area:</b> Occasional wait times can occur, especially during busy periods.
<b>Vibe:</b> A beloved salon offering affordable luxury with personalized attention and consistently stunning nail results."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 148899,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the artistic skill of technicians for perfect nails and detailed art, the warm, welcoming staff, and the salon's overall great service.
<b>Improvement Area:</b> Some customers have experienced issues with appointment rescheduling communication and consistency in service quality.
<b>Vibe:</b> A reliable, high-quality salon delivering exceptional nail results with a friendly and accommodating atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 472966,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional skill of barbers (especially Marco, Bryce, and Z), the precise attention to detail in cuts and trims, and the friendly, professional, and chill vibe of the shop.
<b>Improvement Area:</b> No significant negative themes emerged; the service is overwhelmingly positive.
<b>Vibe:</b> A top-rated, professional, and welcoming barbershop known for consistent, high-quality haircuts and exceptional barber talent."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 642068,
                summary = """<b>Highly Praised:</b> Customers consistently praise stylists Cassie/Cassy and Fern for their skills, Cassie specifically for speed and exceptional results, and Paige for consistent, excellent cuts for both adults and children.
<b>Improvement Area:</b> One reviewer reported a negative experience with stylist Paige regarding consultation and execution, contrasting with overwhelmingly positive feedback for other stylists.
<b>Vibe:</b> A welcoming salon known for skilled stylists who deliver desired results, fostering customer loyalty and a comfortable atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 105886,
                summary = """<b>Highly Praised:</b> Customers consistently rave about amazing results and skilled nail technicians like Liliana, Sunee, Courtney, and Lidia. The friendly atmosphere and exceptional service are also frequently highlighted.
<b>Improvement Area:</b> No significant negative themes were identified; reviews are overwhelmingly positive.
<b>Vibe:</b> This salon is a go-to for flawless, detailed nail art in a welcoming and vibrant environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 458183,
                summary = """<b>Highly Praised:</b> Exceptional styling from Irena, Fredy, and Marisol, with consistent compliments on attentiveness and great service.
<b>Improvement Area:</b> Occasional minor wait times, though punctuality is generally appreciated.
<b>Vibe:</b> A welcoming, clean, and professional salon known for skillful hair transformations and a friendly atmosphere, often enhanced by complimentary coffee."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 20621,
                summary = """<b>Highly Praised:</b> Customers consistently highlight expert barbers like Reed, Glen, and Lou for their skill, precision, and ability to deliver desired cuts. Exceptional attention to detail and friendly, welcoming service are frequently mentioned.
<b>Tip for Customer:</b> One customer reported a no-show.
<b>Vibe:</b> This is a highly recommended barbershop known for skilled barbers, reasonable prices, and a clean, welcoming atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 257009,
                summary = """<b>Praised For:</b> Exceptional styling expertise, consistently beautiful results, and friendly, knowledgeable staff who educate clients on hair care.
<b>Improvement Area:</b> A few clients reported communication issues regarding consultations and deposits.
<b>Vibe:</b> A welcoming, professional salon with great vibes, known for transforming locs and hair with creativity and care."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 636276,
                summary = """<b>Highly Praised:</b> Exceptional styling and cutting skills, professional and attentive service, and consistent amazing results for hair.
<b>Improvement Area:</b> Occasional lack of price transparency for services.
<b>Vibe:</b> A talented and caring stylist known for making clients feel confident and look great, with a professional yet friendly atmosphere and efficient service."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 627927,
                summary = """<b>Highly Praised:</b> Customers consistently praise exceptional haircuts from stylists like Gail and Tara, highlighting their skill and attentiveness.
<b>Tip for Customer:</b> A single negative review mentioned booking issues with the online system, leading to an unexpected closure.
<b>Vibe:</b> This salon offers a friendly, relaxed atmosphere where clients feel heard, resulting in consistently great cuts and a positive experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 435101,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional skill of nail technicians like Kai, Poppy, Calvin, and Howard, the perfect results of pedicures and manicures, and the salon's consistently great quality.
<b>Improvement Area:</b> Occasional appointment delays and rushed pedicure services are areas for attention.
<b>Vibe:</b> A reliable salon known for its skilled technicians, great nail results, and inviting atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 206537,
                summary = """<b>Highly Praised:</b> Customers consistently rave about amazing nail results, skilled technicians like Yesenia, JT, Becca, and Marlene, and the salon's overall professional and friendly atmosphere.
<b>Tip for Customer:</b> One review mentioned a painful cuticle experience with an electric file, leading to bleeding.
<b>Vibe:</b> This salon is celebrated for its exceptional nail artistry, attention to detail, and consistently perfect results."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 887819,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional nail artistry, the incredibly friendly and attentive staff, and the complimentary upscale drinks.
<b>Tip for Customer:</b> Occasional wait times can occur, and some feedback suggests inconsistencies in pricing and management practices.
<b>Vibe:</b> A welcoming, one-stop beauty shop renowned for stunning, creative nail designs and a pampering, royal treatment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 462561,
                summary = """<b>Highly Praised:</b> Customers consistently praise stylists Bea, Colleen, and Rachel for exceptional haircuts, color services, and personalized advice, noting their skill with challenging hair types and dedication to client satisfaction.
<b>Improvement Area:</b> Occasional minor delays during appointments.
<b>Vibe:</b> A welcoming, professional salon renowned for its talented stylists and ability to consistently deliver desired results, making clients feel confident and beautiful."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 617058,
                summary = """<b>Highly Praised:</b> Customers consistently highlight friendly and talented technicians, excellent service, and relaxing experiences.
<b>Improvement Area:</b> Inconsistency in service quality and occasional rough handling were noted.
<b>Vibe:</b> A welcoming and professional salon offering a relaxing atmosphere for nail and spa services."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1393877,
                summary = "Consistently excellent nail artistry and skilled technicians, with staff described as incredibly friendly, accommodating, and professional. Customers love the relaxing atmosphere and highly recommend the salon for bringing nail dreams to life. Occasional appointment mix-ups are the primary concern."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 404576,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the stunning nail results, friendly and attentive staff, and the salon's immaculate cleanliness and relaxing atmosphere.
<b>Tip for Customer:</b> The most common area for improvement relates to occasional inconsistencies in service quality when a preferred technician is unavailable.
<b>Vibe:</b> A go-to salon renowned for beautiful nails and a consistently positive, welcoming experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 447550,
                summary = """<b>Highly Praised:</b> Customers consistently rave about exceptional haircuts and styling, with barbers like Elias, Nadia, and Sami frequently highlighted for their skill and precision.
<b>Improvement Area:</b> Some customers find the pricing for basic services to be high.
<b>Vibe:</b> A consistently great experience with talented stylists who deliver exactly the desired look, making it a go-to for repeat visits."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1515962,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional quality of pedicures and manicures, the detailed nail art, and the exceptionally friendly and accommodating staff.
<b>Improvement Area:</b> Occasional rough scrubbing during pedicures and inconsistencies in service delivery for group appointments.
<b>Vibe:</b> A detail-oriented salon offering creative nail art and a relaxing experience, particularly praised for meticulous technicians like Duc and Agnieszka."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 705432,
                summary = """<b>Highly Praised:</b> Clients consistently praise stylists Harper, Simone, and Amara for flawless results, expert styling, and exceptional customer service.
<b>Improvement Area:</b> Occasional issues with appointment punctuality and booking communication were noted.
<b>Vibe:</b> Known for skilled stylists, a welcoming atmosphere, and consistently beautiful hair transformations, this salon is a reliable choice for a great experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 130811,
                summary = """<b>Highly Praised:</b> Exceptional quality and attention to detail in nail services, coupled with a friendly, attentive, and professional staff creating a wonderful atmosphere.
<b>Tip for Customer:</b> Reviews generally highlight satisfaction, with no significant recurring negative themes.
<b>Vibe:</b> A highly recommended salon praised for its talent, welcoming environment, and consistently beautiful results."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 127490,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional skill of technicians like Bo, Sadie, and Ada, the friendly and welcoming staff, and the long-lasting quality of nail services.
<b>Improvement Area:</b> Occasional instances of discomfort or less-than-perfect application were noted by a few customers.
<b>Vibe:</b> A top-rated, clean, and relaxing salon offering precise, beautiful nail services with a focus on customer satisfaction."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 707753,
                summary = """<b>Highly Praised:</b> Customers consistently rave about exceptional haircuts and the overall positive vibe, with many noting "always spot on" service.
<b>Tip for Customer:</b> Most reviews are overwhelmingly positive; focus on booking appointments to experience the excellent service.
<b>Vibe:</b> A highly recommended salon celebrated for outstanding haircuts and a fantastic environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 679241,
                summary = """<b>Highly Praised:</b> Customers consistently rave about Tamsin's exceptional talent with hair color and cuts, her attentive listening to client needs, and her ability to create "fabulous" and perfect results.
<b>Tip for Customer:</b> No significant areas for improvement were noted; feedback is overwhelmingly positive.
<b>Vibe:</b> Tamsin's salon is known for its masterfully executed, trend-aware hair color and cuts in a friendly, professional, and comfortable environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 715380,
                summary = """<b>Highly Praised:</b> Customers consistently commend Kofi's exceptional hair artistry and expertise, the consistently great service and results, and the professional, friendly atmosphere.
<b>Tip for Customer:</b> No significant areas for improvement were noted; feedback is overwhelmingly positive.
<b>Vibe:</b> Kofi's Atelier is a highly recommended salon known for transforming hair with skill, speed, and a warm, welcoming, family-like environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 637453,
                summary = """<b>Highly Praised:</b> Customers consistently rave about Yolanda's exceptional hair artistry and skill, the superb customer service and attentiveness of the staff, and the salon's warm, inviting atmosphere.
<b>Tip for Customer:</b> No significant areas for improvement were consistently mentioned across the reviews.
<b>Vibe:</b> A truly magical salon, especially for hair, where clients feel cared for, understood, and always leave satisfied and looking fantastic."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 910145,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the amazing skill of their nail technicians, the exceptional customer service, and the perfect, detailed results of their nails.
<b>Improvement Area:</b> A few customers noted minor issues with nail smoothness or timing on occasion.
<b>Vibe:</b> Known for perfectionist nail artists who deliver outstanding results in a friendly, relaxed, and often lively atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 109094,
                summary = """<b>Highly Praised:</b> Customers consistently praise excellent haircuts, phenomenal cuts, and being taken care of.
<b>Improvement Area:</b> Occasional wait times may occur.
<b>Vibe:</b> Known for exceptional haircuts and friendly, down-to-earth stylists who create a great experience for all ages."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 46263,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional quality of work, the friendly and attentive staff, and the relaxing, positive atmosphere.
<b>Tip for Customer:</b> Occasional minor delays may occur during peak times.
<b>Vibe:</b> A highly recommended salon known for talented professionals, excellent service, and a welcoming, fun environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 487644,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional skill of nail technicians like Becca, Benny, and Patsy, the salon's friendly atmosphere, and the beautiful, natural-looking results.
<b>Improvement Area:</b> Occasional wait times during peak hours.
<b>Vibe:</b> A top-tier salon delivering amazing nail art and a consistently pleasant experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 92700,
                summary = """<b>Highly Praised:</b> Clients consistently commend the stylists' expertise in hair care and styling, personalized consultations, and the salon's welcoming, professional atmosphere.
<b>Improvement Area:</b> No significant negative themes were noted; the focus is overwhelmingly positive.
<b>Vibe:</b> A dedicated salon excelling in expert hair transformations and offering a truly relaxing, self-care experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1307803,
                summary = """<b>Highly Praised:</b> Customers consistently rave about stylists' exceptional skills in cuts and color, the personalized and attentive service, and the friendly, welcoming atmosphere.
<b>Improvement Area:</b> Occasional wait times were noted during busy periods.
<b>Vibe:</b> A top-rated salon offering personalized transformations with skilled stylists and a truly enjoyable, luxurious client experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 867665,
                summary = """<b>Top Positive Themes:</b> Customers consistently praise the exceptional talent and attention to detail from nail technicians like Quinn, Suki, and Wendy, the artistic execution of complex designs, and the friendly, welcoming atmosphere.
<b>Area for Improvement:</b> A recurring concern is inconsistent pricing clarity and occasional communication issues with bookings.
<b>Overall Vibe:</b> This salon is known for its high-quality nail art, skilled technicians who bring inspiration photos to life, and a positive, engaging environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 490516,
                summary = """<b>Highly Praised:</b> Customers consistently praise Keisha's artistic talent, creativity, and precise, beautiful nail work. Exceptional service and positive energy are also frequently highlighted.
<b>Tip for Customer:</b> No significant areas for improvement were noted.
<b>Vibe:</b> Keisha is an exceptionally talented and passionate artist known for delivering stunning, custom nail designs with a vibrant, therapeutic experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 642061,
                summary = """<b>Highly Praised:</b> Customers consistently commend the exceptional quality of hair services, efficient and friendly staff, and positive, professional atmosphere.
<b>Improvement Area:</b> Some clients experienced issues with booking communication and clarity on pricing.
<b>Vibe:</b> A highly recommended salon known for skillful hair styling, great customer service, and a rejuvenating experience."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 85925,
                summary = """<b>Highly Praised:</b> Customers consistently rave about the exceptional haircuts and beard services, highlighting the skill and precision of barbers like Walt, Cole, Gus, and Boyd.
<b>Tip for Customer:</b> While not a major issue, one customer apologized for missing an appointment due to a scheduling error.
<b>Vibe:</b> A highly recommended, friendly, and skilled barber shop that consistently delivers great cuts and experiences, especially for boys."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1385488,
                summary = """<b>Highly Praised:</b> Customers consistently rave about skilled stylists like Omar, Rami, Fadi, and Ace for their precision cuts, attentive listening, and consistent, high-quality results, leading to rave reviews and repeat bookings.
<b>Improvement Area:</b> Some customers noted confusion or unexpected upcharges, and one instance of difficulty accommodating specific hair textures, highlighting the need for clearer communication on services and pricing.
<b>Vibe:</b> This salon is celebrated for its expert stylists who deliver exceptional haircuts and color, creating a welcoming and professional atmosphere where clients feel heard and prioritized."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 12881,
                summary = """<b>Highly Praised:</b> Customers consistently praise the exceptional haircutting skills of stylists like Marisa, Neil, Hazel, Beto, Hal, and Porter, highlighting their attention to detail, professionalism, and ability to deliver perfect cuts. Many also rave about the overall excellent service and talent displayed by the team.
<b>Tip for Customer:</b> No significant negative themes were identified in the provided reviews.
<b>Vibe:</b> This salon is a go-to for consistently great haircuts and a welcoming, professional environment where clients feel cared for and leave looking and feeling fantastic."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 20885,
                summary = """<b>Highly Praised:</b> Customers consistently rave about exceptional service and amazing results, with many highlighting the stylists' skill, gentle hands, and friendly demeanor.
<b>Tip for Customer:</b> Occasional wait times were mentioned, though often offset by fast service.
<b>Vibe:</b> A welcoming, positive salon known for beautiful hair and nail work, where clients feel valued and cared for."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 388960,
                summary = """<b>Highly Praised:</b> Exceptional nail artistry, meticulous attention to detail, and consistently friendly, talented technicians.
<b>Improvement Area:</b> Occasional minor delays, though overall experience is highly valued.
<b>Vibe:</b> A top-rated destination for beautiful, long-lasting nail services delivered with genuine care in a relaxing atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 637305,
                summary = """<b>Highly Praised:</b> Customers consistently praise the meticulous attention to detail, the high quality of nail work, and the exceptional kindness and friendliness of the technicians.
<b>Tip for Customer:</b> One reviewer noted a negative experience with a new top coat causing roughness.
<b>Vibe:</b> This salon is celebrated for its precise, beautiful nail results and a welcoming, caring atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 160830,
                summary = """<b>Highly Praised:</b> Customers consistently rave about expert coloring and styling, fast and efficient service, and incredibly friendly and attentive staff.
<b>Tip for Customer:</b> One review mentioned an unexpected price increase for a child's haircut.
<b>Vibe:</b> This salon is celebrated for its transformative hair services, particularly color, and a genuinely warm, welcoming atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 627031,
                summary = """<b>Highly Praised:</b> Customers consistently rave about stylist skill, personalized attention, and friendly, conversational experiences.
<b>Tip for Customer:</b> One reviewer noted a specific negative interaction with a stylist named Doreen.
<b>Vibe:</b> A go-to salon known for delivering exactly the desired haircut and style with exceptional service."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 11176,
                summary = """<b>Highly Praised:</b> Exceptional loc care and styling, fast and efficient service, and friendly, professional customer service.
<b>Tip for Customer:</b> No significant areas for improvement were consistently mentioned.
<b>Vibe:</b> A welcoming, comfortable salon with consistently top-tier quality, known for expert loc maintenance and a passion for natural hair."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 79453,
                summary = """<b>Highly Praised:</b> Exceptional haircuts and beard trims, professional and friendly barbers, and quick, efficient service.
<b>Improvement Area:</b> Occasional minor delays during busy periods.
<b>Vibe:</b> Top-notch barbershop known for skilled stylists who deliver consistently great results and a welcoming atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 717963,
                summary = """<b>Highly Praised:</b> Customers consistently commend Ayana's expertise in prioritizing hair health, her professional and personable approach, and the flawless, stunning results.
<b>Improvement Area:</b> No significant areas for improvement were identified in the provided reviews.
<b>Vibe:</b> Velvet Crest is celebrated for its expert hair care, delivering exceptional results with a strong emphasis on hair health in a welcoming, professional atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 909474,
                summary = """<b>Highly Praised:</b> Clients consistently commend Shonda's exceptional knowledge, skill, and warm, welcoming demeanor. They also appreciate her punctuality and efficient service.
<b>Tip for Customer:</b> No significant areas for improvement were noted.
<b>Vibe:</b> Shonda is renowned for her expertise in natural hair care and delivering beautiful, long-lasting styles in a professional and comfortable salon environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 456331,
                summary = """<b>Highly Praised:</b> Exceptional cuts and fades, barbers with impressive skill and attention to detail, and outstanding customer service.
<b>Tip for Customer:</b> While generally excellent, be mindful of potential brief wait times.
<b>Vibe:</b> A top-tier barber shop recognized for precise styling and a friendly, professional atmosphere where clients trust their look."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 430824,
                summary = """Top praise includes consistently excellent haircuts, friendly and meticulous staff, and great value.
A key area for improvement is occasional appointment delays.
The salon's vibe is one of reliable quality, attention to detail, and a welcoming atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 441048,
                summary = """<b>Highly Praised:</b> Customers consistently rave about exceptional nail artistry and results from both Carla and Marla, personalized and friendly service, and a welcoming, relaxed atmosphere.
<b>Improvement Area:</b> One customer noted minor issues with lash retention requiring a follow-up.
<b>Vibe:</b> A highly recommended, intimate salon celebrated for its talented nail technicians, intimate atmosphere, and strong client relationships."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 407189,
                summary = """<b>Top Positive Themes:</b> Exceptional nail artistry, friendly and attentive technicians, and consistently great service.
<b>Improvement Area:</b> Ensure clarity on promotions and discounts during booking.
<b>Vibe:</b> A go-to salon for creative, precise nail services with a welcoming atmosphere and skilled professionals."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 64453,
                summary = """<b>Highly Praised:</b> Customers consistently rave about stylist Odette's creativity, expertise, and professionalism, with many highlighting the beautiful and lasting results of their hairstyles.
<b>Tip for Customer:</b> One review mentioned difficulty locating the salon.
<b>Vibe:</b> Known for exceptional hair styling, particularly twists and locs, with a welcoming, positive, and efficient atmosphere."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 425476,
                summary = """<b>Highly Praised:</b> Skillful technicians delivering desired results, friendly and passionate staff, and great value for services.
<b>Improvement Area:</b> Inconsistent pricing between online booking and checkout.
<b>Vibe:</b> A consistently excellent salon delivering amazing results with a welcoming and passionate team."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 149636,
                summary = """<b>Top Praises:</b> Consistently excellent haircuts and detailed line-ups, Dorian's unmatched skill and consistency, and a friendly, professional atmosphere.
<b>Improvement Area:</b> Occasional long wait times.
<b>Vibe:</b> The go-to barber in Rochester for high-quality, reliable cuts and a welcoming environment."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 625229,
                summary = "Consistently delivering flawless hair results with exceptional skill, clients praise stylist Nadine and the entire team for their professionalism, welcoming atmosphere, and timely service. While minor wait times can occasionally occur, the salon's unique selling proposition is its ability to consistently exceed expectations, leaving clients feeling confident and beautiful."
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 631599,
                summary = """<b>Highly Praised:</b> Exceptional skill with locs, healthy hair results, and a calming, professional atmosphere.
<b>Improvement Area:</b> One review noted an issue with service completion and pricing.
<b>Vibe:</b> Loc Haven offers a knowledgeable, welcoming, and efficient experience focused on loc health and beauty."""
            ),
            ReviewsSummaryUtils.BusinessIdWithSummary(
                locale = "us",
                businessId = 1396384,
                summary = """<b>Top Praised:</b> Customers consistently rave about Keira's skill, professionalism, and efficiency, leading to fabulous hair color, styles, and cuts.
<b>Tip for Customer:</b> No significant areas for improvement were noted; the service is consistently excellent.
<b>Vibe:</b> A highly recommended salon known for exceptional hair styling, with a warm, attentive stylist who respects clients' time."""
            ),
        )
    }
}
