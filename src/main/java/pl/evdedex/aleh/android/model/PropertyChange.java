package pl.evdedex.aleh.android.model;

/**
 * Tells the listeners of a model of type T which of its properties changed.
 */
public class PropertyChange<T>
{
	private final String _propertyName;

	public PropertyChange(String propertyName)
	{
		_propertyName = propertyName;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}
}
