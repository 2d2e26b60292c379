// Injected when the page has loaded: tells the app the page is ready (once per page), which
// answers with its ready event. Defines the bridge too when the early script did not stay.
(function () {
	var bridge = window.DpsJsApiBridge = window.DpsJsApiBridge || {
		send: function (service, data) {
			DpsJsApi.action(service, JSON.stringify(data));
		}
	};
	bridge.isApi15 = VALUE_FROM_JAVA__IS_API_15;
	if (!bridge.isReady) {
		bridge.isReady = true;
		DpsJsApi.ready();
	}
})();
