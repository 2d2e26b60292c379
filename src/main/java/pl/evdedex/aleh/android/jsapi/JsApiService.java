package pl.evdedex.aleh.android.jsapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;

public abstract class JsApiService
{
	/** The mediators whose pages are ready; they go when their web views are destroyed. */
	private final Set<JsApiMediator> _mediators = Collections.newSetFromMap(new WeakHashMap<JsApiMediator, Boolean>());
	private boolean _activated = false;

	public abstract String getName();

	protected abstract JSONObject getInitJson();

	public JSONObject onActivate()
	{
		return getInitJson();
	}

	protected void call(JsApiAction action)
	{
		DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer: %s.%s",
			getName(), action.data.optString("method"));
	}

	/**
	 * Pushes json to the page of every mediator that activated this service.
	 */
	protected void sendUpdate(JSONObject json)
	{
		sendUpdate(json, null);
	}

	/**
	 * @param path the part of this service that json updates, null for the whole service
	 */
	protected void sendUpdate(JSONObject json, String path)
	{
		List<JsApiMediator> mediators;
		synchronized (_mediators)
		{
			mediators = new ArrayList<JsApiMediator>(_mediators);
		}
		for (JsApiMediator mediator : mediators)
		{
			mediator.sendUpdate(getName(), json, path);
		}
	}

	/**
	 * Adds the mediator's page. The first ready activates this service; a later one answers its
	 * current payload.
	 */
	JSONObject activate(JsApiMediator mediator)
	{
		synchronized (_mediators)
		{
			_mediators.add(mediator);
		}
		if (_activated)
		{
			return getInitJson();
		}
		_activated = true;
		return onActivate();
	}

	void removeMediator(JsApiMediator mediator)
	{
		synchronized (_mediators)
		{
			_mediators.remove(mediator);
		}
	}
}
