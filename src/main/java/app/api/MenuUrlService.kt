package app.api

/**
 * The Retrofit service of the menu's web pages (ViewInfoWebViewModel builds it with the scalars
 * converter). It declares no calls: the pages load in the WebView.
 */
interface MenuUrlService
