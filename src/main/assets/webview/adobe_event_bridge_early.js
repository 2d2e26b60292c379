// Injected when a page starts loading, so the page's own scripts can reach the app's services at
// once: DpsJsApiBridge.send(serviceName, {method: ..., args...}) hands an action to DpsJsApi.
// The app answers with DOM events on the document: the ready event (e.g. "ReadingAPIReady",
// "LibraryAPIReady") whose detail holds every service's payload by service name, then the
// actions event (e.g. "ReadingAPIActions") for each update, detail {service, path, data}.
(function () {
	if (!window.DpsJsApiBridge) {
		window.DpsJsApiBridge = {
			send: function (service, data) {
				DpsJsApi.action(service, JSON.stringify(data));
			}
		};
	}
})();
