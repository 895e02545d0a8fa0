// Shared by welcome.html and getstarted.html: the RPC to WelcomeService, the page texts and the keyboard focus.
function rpc(method, ...args) {
	var result = rpcCall(method, JSON.stringify(args));
	return result == null ? null : JSON.parse(result);
}

var texts, config;

// Runs init once the host has joined rpcCall to the page.
function start(init) {
	if (typeof rpcCall != "function")
		return setTimeout(start, 20, init);
	texts = rpc("getTranslations");
	config = rpc("getConfig");
	document.documentElement.lang = config.lang;
	document.body.className = config.theme + " " + config.product;
	init();
}

function addLink(parent, text, onClick) {
	var a = document.createElement("a");
	a.href = "#";
	a.textContent = text;
	a.onclick = function (e) { e.preventDefault(); onClick(); };
	parent.appendChild(a);
	return a;
}

function addLinks(list, names) {
	names.forEach(function (name) {
		addLink(list.appendChild(document.createElement("li")), texts[name], function () { rpc("linkClicked", name); });
	});
}

// Called by EventDispatcher: Tab and Shift-Tab move along the links, then hand the focus back to the view.
var eventdispatcher = {
	index: -1,
	traverse: function (direction) {
		var links = document.querySelectorAll("a");
		this.index += direction;
		if (this.index >= 0 && this.index < links.length)
			links[this.index].focus();
		else {
			this.deleteFocus();
			rpc("forceSWTFocus", location.pathname.split("/").pop());
		}
	},
	onEnter: function () {
		if (document.activeElement.tagName == "A")
			document.activeElement.click();
	},
	initFocus: function () {
		var first = document.querySelector("a");
		this.index = first ? 0 : -1;
		if (first)
			first.focus();
	},
	deleteFocus: function () {
		this.index = -1;
		document.activeElement.blur();
	}
};
document.addEventListener("keydown", function (e) {
	if (e.key == "Tab" || e.key == "Enter")
		e.preventDefault();
});
