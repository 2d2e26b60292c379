/*
 * Reports the page's touch events to DpsNative.jsEvent(type, x, y, dx, dy, consumed). A touch is
 * consumed when the page prevented its default or an element under it scrolls by itself (found by
 * walking up the DOM from the touched element).
 */
(function () {
	if (window.__dpsWalkDomElements || !window.DpsNative) {
		return;
	}
	window.__dpsWalkDomElements = true;
	var last = null;

	function scrolls(element) {
		for (; element && element.nodeType === 1; element = element.parentNode) {
			var style = window.getComputedStyle(element);
			if ((/auto|scroll/.test(style.overflowY) && element.scrollHeight > element.clientHeight) ||
					(/auto|scroll/.test(style.overflowX) && element.scrollWidth > element.clientWidth)) {
				return true;
			}
		}
		return false;
	}

	function report(event) {
		var touch = event.changedTouches && event.changedTouches[0];
		if (!touch) {
			return;
		}
		var x = Math.round(touch.clientX), y = Math.round(touch.clientY);
		var dx = 0, dy = 0;
		if (last && event.type !== 'touchstart') {
			dx = x - last.x;
			dy = y - last.y;
		}
		last = { x: x, y: y };
		DpsNative.jsEvent(event.type, x, y, dx, dy, event.defaultPrevented || scrolls(event.target));
	}

	// on the window, bubbling: runs after the page's own handlers
	['touchstart', 'touchmove', 'touchend', 'touchcancel'].forEach(function (type) {
		window.addEventListener(type, report, false);
	});
})();
