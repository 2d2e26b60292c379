package pl.evdedex.aleh.android.library.preview;

public class PreviewLoadPriority
{
	public enum LoadReason
	{
		IN_VIEW
	}

	public static class PreviewLoadPriorityGenerator
	{
		public PreviewLoadPriorityGenerator(LoadReason reason)
		{
		}
	}
}
