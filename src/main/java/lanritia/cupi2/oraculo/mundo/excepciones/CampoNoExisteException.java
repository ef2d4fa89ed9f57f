package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se dispara cuando se quiere consultar un campo que no existe.
 */
public class CampoNoExisteException extends Exception
{
    /**
     * Nombre del campo que se quer&iacute;a consultar y no existe
     */
    private String nombreCampo;

    /**
     * Crea una nueva excepci&oacute;n con el nombre del campo que se quer&iacute;a consultar y no existe.
     * <b>post: </b> Se asign&oacute; el nombre del campo
     * @param pNombreCampo Es el nombre del campo que se quer&iacute;a consultar y no existe. pNombreCampo != null , pNombreCampo != ""
     */
    public CampoNoExisteException( String mensaje, String pNombreCampo )
    {
        // The message and the field name are independent; either may be read without the other.
        super( mensaje );
        nombreCampo = pNombreCampo;
    }

    /**
     * Retorna el nombre del campo al cual quer&iacute;a acceder y no existe.
     * @return darNombreCampo != null , darNombreCampo != ""
     */
    public String darNombreCampo( )
    {
        // No copy or validation happens; the non-empty rule relies on the caller.
        return nombreCampo;
    }
}
