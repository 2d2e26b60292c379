package pl.evdedex.aleh.android.foliomodel.parser;

import android.net.Uri;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.model.Folio;

@Singleton
public class FolioXmlReader
{
	@Inject
	public FolioXmlReader()
	{
	}

	public Folio readTopLevelFolioXml(InputStream stream, Uri rootUri) throws FolioReaderException
	{
		throw new UnsupportedOperationException("TODO");
	}
}
