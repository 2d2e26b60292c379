package pl.evdedex.aleh.android.content;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory
{
	@Inject
	public ContentFactory()
	{
	}
}
