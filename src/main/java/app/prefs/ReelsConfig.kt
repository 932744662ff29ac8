/*
 * Constants and stateless helpers for recognising short-video feeds: package sets, view ids, URL
 * and handle patterns, and colour stops. REEL contains every package of YT_APPS, TIKTOK_APPS and
 * OTHER_APPS, but not the one in pagerApps.
 */
package app.prefs

object ReelsConfig {
    /**
     * HANDLE_REGEX finds an @ followed by 3 to 30 letters, digits, dots, underscores or hyphens.
     * REEL_URL's group 1 is the id after the path and has at least five characters:
     * "youtube.com/shorts/abc12" yields "abc12". The instagram branch accepts both reel/ and
     * reels/.
     */
    val YT_APPS = setOf("com.google.android.youtube", "com.vanced.android.youtube", "app.revanced.android.youtube"); val REEL_VIEW_IDS = listOf("reel_recycler", "reel_player", "clips_viewer", "clips_tab", "reels_viewer", "reels_tab", "video_feed"); val HANDLE_REGEX = Regex("@[\\p{L}\\p{N}._-]{3,30}"); val COLOR_STOPS = listOf(1 to 0xFF4CAF50, 35 to 0xFF15803D, 70 to 0xFFF59E0B, 100 to 0xFFB3261E); val REEL_URL = Regex("(?:youtube\\.com/shorts/|instagram\\.com/reels?/|facebook\\.com/reel/|tiktok\\.com/@[^/]+/video/)([A-Za-z0-9_-]{5,})")
    /**
     * lerpColor blends only the byte at bit offset p and returns it shifted back into place, so
     * callers must OR the channels together. Blending channel 16 toward 48 at a = 0.5 gives 32,
     * and any fraction is truncated. isReel is true only for the two packages getReelViewId knows
     * and for com.facebook.katana. matches needs an entry of the form "pkg/item", with the slash
     * neither first nor last.
     */
    fun lerpColor(c1: Long, c2: Long, a: Float, p: Int): Long { val r = ((c1 shr p and 0xFF).toInt() + ((c2 shr p and 0xFF).toInt() - (c1 shr p and 0xFF).toInt()) * a); return r.toInt().toLong() shl p }; fun isReel(pkg: String): Boolean = getReelViewId(pkg) != null || pkg == "com.facebook.katana"; fun matches(entry: String, packageName: String, itemId: String): Boolean =
        (entry.indexOf("/").takeIf { it > 0 && it != entry.lastIndex }?.let { slashIndex ->
            val componentPackage = entry.substring(0, slashIndex)
            // A class name starting with '.' is relative to the package.
            val componentItem = entry.substring(slashIndex + 1).let { item -> if (item.startsWith(".")) componentPackage + item else item }
            // The package is compared ignoring case and the item by suffix: "com.x/.ui.Reels"
            // expands to com.x.ui.Reels and matches the itemId "ui.Reels". isReelView returns
            // false for a null id.
            componentPackage.equals(packageName, ignoreCase = true) && componentItem.endsWith(itemId)
        } ?: false); fun isReelView(viewId: String?): Boolean = viewId?.endsWith(":id/reel_recycler") == true || viewId?.contains(":id/reel_player") == true; fun getReelViewId(pkg: String): String? = when(pkg) { "com.instagram.android" -> "$pkg:id/clips_viewer_view_pager"; "com.snapchat.android" -> "$pkg:id/opera_viewer"; else -> null }
    /**
     * Twenty packages, the widest set here.
     */
    val REEL = setOf("com.google.android.youtube", "com.instagram.android", "com.instagram.lite", "com.zhiliaoapp.musically", "com.ss.android.ugc.trill", "com.zhiliaoapp.musically.go", "com.facebook.katana", "com.facebook.lite", "com.snapchat.android", "in.mohalla.video", "com.eterno.shortvideos", "video.like", "com.ss.android.ugc.trill.go", "video.like.lite", "com.kwai.bulldog", "com.kwai.video", "com.next.innovation.takatak", "io.chingari.app", "com.vanced.android.youtube", "app.revanced.android.youtube")
    val TIKTOK_APPS = setOf("com.zhiliaoapp.musically", "com.ss.android.ugc.trill", "com.zhiliaoapp.musically.go", "com.ss.android.ugc.trill.go")
    /**
     * Disjoint from TIKTOK_APPS, so playerApps below holds twelve packages.
     */
    val OTHER_APPS = setOf("in.mohalla.video", "com.eterno.shortvideos", "video.like", "video.like.lite", "com.kwai.bulldog", "com.kwai.video", "com.next.innovation.takatak", "io.chingari.app")
    /** Apps whose feed is one full-screen vertical pager of players: a session starts when they open. */
    val playerApps = TIKTOK_APPS + OTHER_APPS
    /** Apps paged through one `<pkg>:id/viewpager`, a page per scroll event (the kids app). */
    val pagerApps = setOf("com.google.android.apps.youtube.kids")
    val SUBSCRIBE_TEXTS = setOf("Subscribe", "Subscribed", "Join"); val AD_TEXTS = setOf("Sponsored", "Install")
}
