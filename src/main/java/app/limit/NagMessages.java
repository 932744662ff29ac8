/*
 * Builds a fixed set of nagging texts once, when the class is first initialised, and hands them
 * out by index. The static block creates four NagProfile objects. Each gets a description, three
 * NagStage message sets and three single strings. The block then publishes the profiles in the
 * profiles list, with defaultProfile last, and fills warnings with English text pairs keyed by the
 * same index. Java runs static initialisers in textual order, so cache and currentNote are only
 * set after that block finishes. getProfile is the bounds-checked way in, and it falls back to
 * defaultProfile. The texts keep their {app}, {left} and {time} tokens as written, because nothing
 * in this class replaces them.
 */
package app.limit;

import java.util.HashMap;
import java.util.List;

/**
 * The class has only static members and is abstract, so it is never instantiated and all of its
 * state lives at class level. Every caller in the same class loader shares these lists, the map
 * and the mutable fields.
 */
public abstract class NagMessages {
    /**
     * The list holds the four profiles in a fixed order, and that position is the index that
     * getProfile and the keys of warnings both use. It is a raw List, so elements come out as
     * Object and need a cast to NagProfile, as getProfile does.
     */
    public static final List profiles;
    /**
     * This is the same object as the last element of profiles, so getProfile(3) and any
     * out-of-range index return the identical instance. Identity comparison against this field
     * works for both cases.
     */
    public static final NagProfile defaultProfile;

    static {
        // Every NagProfile in this block is built with the same seven-argument shape. First comes
        // a description, then three NagStage values, then two strings carrying a {left} token and
        // one carrying a {time} token. Each NagStage takes five string lists followed by the int
        // 10, which is the same in all twelve stages. Going by their wording, the three stages
        // talk about a running timer, today's limit being used up, and night-time. In every stage
        // the list sizes are 6, 3, 3, 3 and 2, and every entry of each fifth list contains {app}.
        NagProfile gusseWalaUstaad = new NagProfile(
                "Gusse wala ustad. Bahana sunte hi aag lag jati hai.",
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Kya kaha tha? FOCUS. Phone neeche rakho, abhi!",
                                "Ye koi khel hai? Kaam adhoora chhod ke phir yahan aa gaye!",
                                "Ek dafa kaha samajh nahi aata? Timer chal raha hai!",
                                "Bas karo ye harkatein. Wapis kaam par, isi waqt!",
                                "Itni kamzor will power? Sharam ki baat hai. Kaam karo!",
                                "Main dobara nahi kahunga. Phone band, kitaab khuli!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} ki video? Timer ke dauran? Bilkul nahi!",
                                "Video baad mein. Pehle wo kaam jo tum se ho nahi raha!",
                                "Ek video ke bahane poora din barbaad karoge? Band karo!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} par kya dhoond rahe ho? Kaam yahan nahi milega!",
                                "Scroll karte karte umar nikal jayegi. Abhi focus karo!",
                                "Doosron ki life dekhna band, apni sambhalo!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Jawab timer ke baad! Duniya ruk nahi jayegi.",
                                "{app} pe gappein baad mein. Abhi sirf kaam!",
                                "Har cheez ka fauran jawab zaroori nahi. Kaam karo!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} baad mein. Abhi sirf kaam!",
                                "{app} khol ke kya milega? Pehle timer khatam hone do!"
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Aaj ka time KHATAM. Kal tak koi bahas nahi!",
                                "Limit tumne khud chuni thi. Ab rona kis baat ka?",
                                "Bas! Aaj ke liye kaafi tamasha ho gaya.",
                                "Waqt khatam matlab khatam. Phone rakho!",
                                "Har roz yahi drama? Kal se time par ruk jana!",
                                "Ab ek minute bhi extra nahi milega. Samjhe?"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Aaj ki videos poori ho chuki. {app} kal khulega!",
                                "Kitni videos dekhoge? Dimaag ko bhi aaram do!",
                                "Ek aur video ki zid? Bilkul nahi. Kal!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Aaj ka scroll poora ho gaya. {app} kal tak band!",
                                "{app} kabhi khatam nahi hota, tumhara din ho gaya!",
                                "Phone neeche. Kuch asli kaam karo ab!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Zaroori baat hai to call karo. {app} kal!",
                                "Aaj ki gappein bahut ho gayi. Ab bas!",
                                "Jawab kal dena. Abhi apna kaam dekho!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} ka aaj ka time khatam. Kal tak band!",
                                "Aaj {app} nahi. Ye hukum hai!"
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Raat ho gayi hai! Phone band, seedha bistar!",
                                "Is waqt jaagne ka kya faida? So jao, abhi!",
                                "Subah uth nahi paoge phir bahane banaoge. So jao!",
                                "Neend poori karo. Ye mera hukum hai!",
                                "Kal ka din kharab karna hai? Nahi na? To so jao!",
                                "Lights off. Koi bahas nahi!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Raat ko videos? Aankhein lal karni hain? So jao!",
                                "{app} subah bhi yahin hoga. Abhi neend!",
                                "Video ke chakkar mein raat barbaad nahi hogi!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Raat ka scroll kal ki thakan hai. Phone rakho!",
                                "{app} subah dekh lena. Abhi aankhein band!",
                                "Doosron ki stories subah. Abhi so jao!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Raat ko jawab nahi! Subah dena.",
                                "{app} subah tak band. So jao!",
                                "Gappein subah. Abhi seedha neend!"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Raat ho gayi. {app} subah. Abhi so jao!",
                                "{app} raat ko nahi. Phone neeche rakho!"
                        }),
                        10
                ),
                "Sun lo! Aaj ka zyada time ja chuka, sirf {left} bacha. Sambhal ke!",
                "Sirf {left} baqi! Ab bas karo, warna kal se sakhti!",
                "{time} ka focus poora. Theek hai, aaj tum ne mehnat ki."
        );

        // This is the second profile and it follows the same argument order and list sizes as the
        // one above. Many entries end in emoji, which Java stores as UTF-16 surrogate pairs. Any
        // code that measures or cuts these strings by char count will therefore count each such
        // emoji as two chars.
        NagProfile pyaarBhiKarti = new NagProfile(
                "Pyaar bhi karti hai, aur chappal bhi tayyar rakhti hai, beta.",
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, kaam khatam karo, warna chappal tayyar hai! 🩴",
                                "Phir phone? Beta, main aa rahi hoon chappal le kar 👀",
                                "Shabash beta, bas thori der aur, phir jo marzi ❤️",
                                "Beta, pani piyo, kuch kha lo, phone baad mein 🙂",
                                "Ek dafa kaha samajh nahi aata beta? Chappal kahan hai meri? 🩴",
                                "Mera chanda beta, pehle kaam, phir aaram ❤️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, {app} baad mein, pehle kaam! Chappal dekh rahe ho? 🩴",
                                "Video dekhte dekhte waqt ka pata nahi chalta beta. Abhi nahi!",
                                "Beta, aankhein kharab ho jayengi itni videos se 😟"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, {app} par kya rakha hai? Kaam karo, warna chappal! 🩴",
                                "Phir scroll? Beta, main sab dekh rahi hoon 👀",
                                "Logon ki tasveerein baad mein beta, apna kaam pehle ❤️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, sab ko baad mein jawab de dena, pehle kaam!",
                                "{app} baad mein beta, warna chappal se jawab milega 🩴",
                                "Doston se baatein shaam ko beta, abhi dhyan kaam par ❤️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, {app} ab bhi? Pehle kaam, phir sab kuch.",
                                "{app} kahin nahi ja raha beta, chappal zaroor aa sakti hai."
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, aaj ka time khatam. Ab kal dekhna 🙂",
                                "Bas karo beta, warna chappal uthani padegi! 🩴",
                                "Phone rakho beta, thoda ghar walon ke saath baitho ❤️",
                                "Itna mobile? Beta, aankhon ka bhi khayal karo 😟",
                                "Beta, ek lafz aur nahi. Phone idhar do! 🩴",
                                "Kal phir mil jayega beta, ab aaram karo ❤️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, aankhein thak gayi hongi. Aaj {app} bas!",
                                "Itni videos? Beta, baqi kal, warna chappal! 🩴",
                                "Beta, {app} ne kya rotiyan pakani hain? Band karo 😤"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, {app} kal bhi yahin hoga. Ab bas ❤️",
                                "Itna scroll? Beta, gardan dard karegi 😟",
                                "Beta, doosron ki zindagi chhodo, apni sambhalo 🩴"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, zaroori baat ho to call kar lo. {app} kal.",
                                "Sab se baatein kal kar lena beta, ab aaram ❤️",
                                "Beta, itni gupshup? Chappal yaad hai na? 🩴"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, {app} ka aaj ka hissa ho gaya. Kal khol lena.",
                                "Beta, {app} aur khola to chappal tayyar hai."
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, raat ho gayi. Chalo so jao 😴",
                                "Itni raat ko phone? Beta, chappal ab door nahi! 🩴",
                                "Neend poori nahi hogi to sar dard hoga beta 😟",
                                "Lights off beta, kal baat karenge ❤️",
                                "Beta, subah uthna hai! Abhi so jao, shabash 😴",
                                "Main dua karke so rahi hoon, tum bhi so jao beta ❤️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, raat ko videos nahi. Aankhein band karo 😴",
                                "{app} subah dekh lena beta, ab so jao ❤️",
                                "Beta, raat bhar video? Chappal wahin rakhi hai 🩴"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, raat ko scroll karoge to subah uth nahi paoge 😟",
                                "{app} band beta, lights off ❤️",
                                "Beta, tasveerein subah dekhna, abhi neend 😴"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, sab so gaye hain, tum bhi so jao 😴",
                                "{app} ka jawab subah dena beta, ab neend ❤️",
                                "Beta, raat ko gupshup? Chappal le kar aaun? 🩴"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Beta, {app} subah khol lena, abhi so jao.",
                                "Beta, itni raat ko {app}? Chappal dhoondun?"
                        }),
                        10
                ),
                "Beta, aaj ka time thora sa reh gaya hai, sirf {left}. Dhyan se 🙂",
                "Bas {left} baqi beta. Phone rakh do, warna chappal! 🩴",
                "Shabash beta! {time} ka focus poora kiya ❤️"
        );

        // This is the third profile. Its place in the profiles list, and so its index, comes only
        // from its position in the array passed to listOf below, not from the order of declaration
        // here. Adding another profile means adding it to that array and adding a matching key to
        // warnings. Otherwise the two index schemes drift apart.
        NagProfile bestieEnergy = new NagProfile(
                "Bestie: bezti bhi karega, pyaar bhi, aur jeetne bhi dega, yaar.",
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar sharam kar, abhi to timer shuru hua tha 😂 Chal kaam kar, tu kar lega 💪",
                                "Bro tu phir aa gaya? Haar maan li kya? Nahi na, chal wapis 🤝",
                                "Yaar teri will power ki battery 2% hai kya? Charge kar aur kaam kar 🔋",
                                "Bro main tujhe jaanta hoon, tu champion hai. Bas thora aur 🙌",
                                "Yaar itni jaldi? Meri naak katwayega kya? Wapis ja 😤",
                                "Bro focus kar, baad mein jo marzi, promise 🤝"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Bro {app} ki video tere bina bhi chal rahi hai. Tu kaam kar 😂",
                                "Yaar ek video ek ghanta ban jati hai, pata hai na 😅",
                                "Bro video banane wale ameer ho rahe hain, tu sirf time kho raha. Kaam kar 💪"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Bro {app} pe kuch naya nahi, sab wahi purana. Timer poora kar 😂",
                                "Yaar scroll karke kaunsa medal milega? Kaam kar 🏅",
                                "Bro doosre post kar rahe hain, tu progress kar 💪"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar sab ko baad mein reply kar dena, koi naraz nahi hoga 🤝",
                                "Bro {app} wait kar lega, tera future nahi 😤",
                                "Yaar gupshup ke liye shaam hai, abhi tu hero ban 💪"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} ab bhi? Itna bhi kya kaam hai yaar?",
                                "Bro, {app} wait kar lega, tum focus karo."
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar aaj ka quota khatam. Bura laga? Kal jeetenge 🙌",
                                "Bro aaj bhi limit tak pahunch gaya, legend 😂 Kal kam karna",
                                "Tu ne aaj bhi try kiya yaar, proud of you. Ab rehne de ❤️",
                                "Bro phone ko bhi chhutti chahiye, tujhe bhi 😅",
                                "Yaar chal bahar ghoom aa, phone kal 🚶",
                                "Bro kal fresh start, aaj bas 🤝"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Bro aaj ki videos ho gayi. Ab tu kuch bana, sirf dekh mat 💪",
                                "Yaar {app} kal, aaj kuch apna kar le 🙌",
                                "Bro tu {app} ka sab se wafadar viewer hai, ab bas 😂"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Bas yaar, aaj ke liye kaafi scroll ho gaya 😅",
                                "Bro {app} kabhi khatam nahi hota, aaj tu khatam kar de 💪",
                                "Yaar teri thumb ne aaj marathon daud li 😂 Ab aaram"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar zaroori ho to call kar le, {app} kal 🤝",
                                "Bro aaj ki gupshup ho gayi, kal milte hain 😄",
                                "Yaar group tere bina bhi zinda rahega, promise 😂"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar, {app} ka quota khatam. Kal milte hain.",
                                "Bro, aaj {app} se bhi break le lo."
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar so ja ab, kal fresh uthna hai 😴",
                                "Bro raat ke 2 baje wale philosopher, ab so ja 😂",
                                "Main bhi so raha hoon yaar, tu bhi so ja 😄",
                                "Bro neend poori kar, kal tujhe chamakna hai ✨",
                                "Yaar ullu ban ke kya milega? So ja 🦉",
                                "Bro kal ki planning kar aur so ja, good night 🌙"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Bro raat ki videos = subah zombie. So ja yaar 🧟",
                                "Yaar {app} subah, ab good night 🌙",
                                "Bro autoplay tera dushman hai, phone rakh 😂"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar raat ka scroll kal ki neend kha jata hai. So ja 😴",
                                "Bro {app} subah dekh lena, ab so ja 🌙",
                                "Yaar sab so gaye, sirf tu aur tera thumb jaag rahe ho 😂"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar sab so gaye, tu bhi so ja. Reply subah 🌙",
                                "Bro {app} subah, ab good night 😴",
                                "Yaar raat ko 'hmm' likhne se kuch nahi hoga, so ja 😂"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Yaar, {app} bhi so gaya, tum bhi so jao.",
                                "Bro, {app} subah bhi wahin hoga. Neend lo."
                        }),
                        10
                ),
                "Yaar, aaj ka time bas {left} reh gaya. Sambhal ke 😄",
                "Bro sirf {left} baqi! Band kar de, tu kar sakta hai 💪",
                "Kya baat hai yaar! {time} ka focus poora, proud of you 🙌"
        );

        defaultProfile = new NagProfile(
                "Sirf jokes aur roast. Dil pe mat lena 😜",
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Phir aa gaye? Itni wafadari to ex mein bhi nahi thi 😏",
                                "Timer bol raha hai: NAHI. Aur timer kabhi jhooth nahi bolta 🙅",
                                "Tum aur tumhara phone, Romeo Juliet se bhi zyada drama 🎭",
                                "Kaam se itna darr? Tumhari horror movie to kaam hi hai 😱",
                                "Abhi nahi, abhi nahi ☝️ Bachpan mein ammi bhi yahi kehti thi na?",
                                "Itni baar khola hai ke phone bhi sharma gaya 🙈"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} chhutti pe hai, tum kaam pe ho 🏖️",
                                "Ek video = ek ghanta. Maths mein kamzor ho kya? ⏳",
                                "Itni videos dekh li, ab to tum khud tutorial ban gaye ho 📺"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Thumb ko bhi scroll se rest chahiye 👍",
                                "{app} pe sab theek hai, bas tumhara kaam theek nahi 😂",
                                "Doosron ki chhuttiyan dekh kar tumhara kaam khud nahi hoga 🏝️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Group tumhare bina bhi chal lega, shayad behtar 📵",
                                "{app} ke messages kahin bhaag nahi rahe 🏃",
                                "'Typing...' dekhne ka shauk baad mein poora karna ⌨️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} ab bhi? Itna bhi kya kaam hai? 🤨",
                                "{app} ne bhi kaha: pehle apna kaam karo 😂"
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Aaj ka quota khatam! Kal milte hain 👋",
                                "Time ka balance zero. Udhaar bhi nahi milega 💸",
                                "Recharge kal hoga, aaj nahi 🔋",
                                "Limit cross karne mein to tum Olympic champion ho 🏅",
                                "Phone ne bhi kaha: bhai mujhe bhi saans lene do \ud83d\ude2e\u200d\ud83d\udca8",
                                "Aaj ka episode khatam, kal ka season baqi 🎬"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Aaj ki video ki dukaan band 🏪",
                                "{app} ne bhi keh diya: bas bhai, mera server thak gaya 🛑",
                                "Itni videos ke baad ab tumhe khud subscribe karna chahiye 😂"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Scroll ka petrol khatam ⛽",
                                "{app} kal tak so gaya, tum bhi kuch kaam kar lo 😴",
                                "Tumhari thumb ki gym membership khatam 💪"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Aaj ki gupshup ka quota khatam 🤐",
                                "{app} kal khulega, tab tak kabootar bhejo 🕊️",
                                "Itna bolte ho, kabhi kaam bhi itna karte ho? 🗣️"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} bhi thak gaya tumse, kal aana 😴",
                                "{app} ka quota khatam, ab sirf yaadein 📸"
                        }),
                        10
                ),
                new nag.NagStage(
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Ullu bhi itni der tak nahi jaagta 🦉",
                                "Takiya tumhe miss kar raha hai, call back karo 🛏️",
                                "Phone ki battery bachao, apni bhi 🔋",
                                "Raat ko jaag ke kya karoge, NASA tumhe call nahi karega 🚀",
                                "Bistar ne complain kiya hai: koi aata hi nahi 🛌",
                                "Chaand bhi so gaya, aur tum? 🌙"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Videos so gayi hain, tum bhi so jao 😴",
                                "Raat ki video = subah zombie 🧟",
                                "Autoplay ne tumhe hi play kar diya 😂"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Raat ko scroll = subah panda aankhein 🐼",
                                "{app} bhi so gaya, tum kyun jaag rahe ho? 🌙",
                                "Itni raat ko feed dekh ke kaunsa Nobel prize milega? 🏆"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "Group ke sab log so gaye 😴",
                                "{app} subah uthega, tum abhi so jao 🌙",
                                "Raat ko 'online' dikhna koi achievement nahi 🏅"
                        }),
                        kotlin.collections.CollectionsKt.listOf(new String[]{
                                "{app} bhi pajama pehen ke so gaya 😴",
                                "Raat ke 2 baje {app}? Ullu bhi hairan hai 🦉"
                        }),
                        10
                ),
                "Time tezi se bhaag raha hai! Sirf {left} bacha 😜",
                "Sirf {left}! Ab to bas karo, phone bhi ro raha hai 😂",
                "{time} ka focus! Tum to champion nikle 🏆"
        );

        // The array order fixes the indices: 0 is gusseWalaUstaad, 1 is pyaarBhiKarti, 2 is
        // bestieEnergy and 3 is defaultProfile. The keys 0 to 3 in warnings are written to line up
        // with exactly these positions.
        profiles = kotlin.collections.CollectionsKt.listOf(new NagProfile[]{
                gusseWalaUstaad,
                pyaarBhiKarti,
                bestieEnergy,
                defaultProfile
        });

        // Profile index -> pair of (low time left, almost no time left) warning texts
        kotlin.Pair[] warningPairs = new kotlin.Pair[4];
        // Key 0 goes with gusseWalaUstaad at profiles index 0. The int key is autoboxed to
        // Integer, so a lookup must use an Integer: a Long 0 would not match. The inner Pair keeps
        // its two texts in the order set by the comment above, readable through getFirst and
        // getSecond.
        warningPairs[0] = new kotlin.Pair(0, new kotlin.Pair(
                "Most of today's time is gone. Only {left} left. Slow down.",
                "Only {left} left. Stop now, no excuses."));
        // Key 1 matches pyaarBhiKarti at index 1 of profiles. Like all the texts here, its strings
        // keep the raw {left} token for later substitution.
        warningPairs[1] = new kotlin.Pair(1, new kotlin.Pair(
                "Only {left} of today's time is left. Use it well.",
                "Just {left} left. Time to put the phone down."));
        // Key 2 matches bestieEnergy at index 2 of profiles.
        warningPairs[2] = new kotlin.Pair(2, new kotlin.Pair(
                "Heads up, only {left} left today. Easy now.",
                "Only {left} left. You've got this, wrap it up."));
        // Key 3 matches defaultProfile, the last element of profiles. This fills the fourth and
        // final slot of the array sized 4 above.
        warningPairs[3] = new kotlin.Pair(3, new kotlin.Pair(
                "Time is running away! Only {left} left.",
                "Only {left} left. Even your phone needs a break."));
        // Kotlin's vararg mapOf copies the pairs, in array order, into an insertion-ordered map.
        // If two pairs shared a key, the later one would replace the earlier one. The result is
        // assigned to a field declared further down, which Java allows for a plain assignment
        // inside a static block, though not for a read.
        warnings = kotlin.collections.MapsKt.mapOf(warningPairs);
    }

    /**
     * This initialiser runs only after the static block above, because static initialisers run in
     * textual order. The block therefore must not read or write cache, since the field is still
     * null while the block runs. It starts as an empty raw HashMap with no synchronisation of its
     * own.
     */
    public static final HashMap cache = new HashMap();
    /**
     * The field is declared as Object even though the static block stores a Map in it. Readers
     * must cast it to Map before looking up a profile index, and the key must be an Integer from 0
     * to 3.
     */
    public static final Object warnings;
    /**
     * This field is mutable and not final, so any code can replace it at any time. It is set to
     * the empty string only after the static block has run.
     */
    public static String currentNote = "";

    /**
     * The method returns the profile at index when it falls inside the list, and defaultProfile
     * otherwise. For example, getProfile(1) gives pyaarBhiKarti, while getProfile(-2) and
     * getProfile(7) both give defaultProfile. Because both checks come before list.get, the method
     * never throws an index error, whatever int it is passed.
     */
    public static NagProfile getProfile(int index) {
        // This is declared as Object because both branches hold a value taken as Object before the
        // cast to NagProfile.
        Object nagProfile;
        // The lower bound is checked first, so a negative index never reaches list.get. That call
        // would otherwise throw IndexOutOfBoundsException.
        if (index >= 0) {
            // The method reads the static list once into a local, and both the size check and the
            // get below use that local.
            List list = profiles;
            // The upper bound is exclusive. With four profiles, only indices 0 to 3 pass; index 4
            // fails here and falls through to the default.
            if (index < list.size()) {
                // This runs only after both bounds have passed, so get cannot fail at this point.
                nagProfile = list.get(index);
                // The cast is needed because profiles is a raw List and returns Object.
                return (NagProfile) nagProfile;
            }
        }
        // An out-of-range index, negative or too large, ends up here instead of throwing an error.
        nagProfile = defaultProfile;
        // The fallback returns the same instance stored last in profiles, so callers cannot tell
        // an index-3 lookup from an out-of-range one.
        return (NagProfile) nagProfile;
    }
}
