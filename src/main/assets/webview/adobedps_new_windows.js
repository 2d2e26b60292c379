/*
 * Sends window.open(url) to the app (DpsNative.openInNewWindow) with the URL made absolute.
 */
(function () {
	if (window.__dpsNewWindows || !window.DpsNative) {
		return;
	}
	window.__dpsNewWindows = true;
	window.open = function (url) {
		if (url) {
			var link = document.createElement('a');
			link.href = String(url);
			DpsNative.openInNewWindow(link.href);
		}
		return null;
	};
})();
