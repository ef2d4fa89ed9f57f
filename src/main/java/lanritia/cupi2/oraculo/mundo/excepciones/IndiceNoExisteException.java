package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se dispara cuando se quiere utilizar un &iacute;ndice que no existe.
 */
public class IndiceNoExisteException extends Exception
{
	/**
	 * Nombre del &iacute;ndice que no existe.
	 */
	private String nombreCampo;
	
	/**
	 * Crea una nueva excepci&oacute;n con el nombre del &iacute;ndice que no existe.
	 * <b>post: </b> Se asign&oacute; el nombre del &iacute;ndice.
	 * @param pNombreCampo Nombre del &iacute;ndice que no existe. pNombreCampo != null , pNombreCampo != ""
	 */
	public IndiceNoExisteException( String mensaje, String pNombreCampo )
	{
		// getMessage gives this text; the index name is stored separately for callers.
		super( mensaje );
		// This field holds the index name; darNombreCampo returns it unchanged.
		nombreCampo = pNombreCampo;
	}
	
	/**
	 * Retorna el nombre del &iacute;ndice que no existe.
	 * @return Nombre del &iacute;ndice que no existe. darNombreCampo != null , darNombreCampo != ""
	 */
	public String darNombreCampo( )
	{
		return nombreCampo;
	}
}
