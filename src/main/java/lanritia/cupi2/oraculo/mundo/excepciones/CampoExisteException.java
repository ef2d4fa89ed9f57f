package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se dispara cuando se agrega un campo compuesto que ya existe en la tabla.
 */
public class CampoExisteException extends Exception
{
    /**
     * Nombre del campo que se quer&iacute;a agregar y que ya est&aacute; definido
     */
    private String nombreCampo;

    /**
     * Crea una nueva excepci&oacute;n con el nombre del campo compuesto que ya existe en la tabla.
     * <b>post: </b> Se asign&oacute; el nombre del campo
     * @param pNombreCampo Es el nombre del campo que se quer&iacute;a agregar y que ya est&aacute; definido. pNombreCampo != null , pNombreCampo != ""
     */
    public CampoExisteException( String mensaje, String pNombreCampo )
    {
        // getMessage returns this message; the field name is stored apart so callers need not
        // parse the text.
        super( mensaje );
        nombreCampo = pNombreCampo;
    }

    /**
     * Retorna el nombre del campo que se quer&iacute;a agregar y que ya est&aacute; definido.
     * @return Es el nombre del campo que se quer&iacute;a agregar y que ya est&aacute; definido. darNombreCampo != null , darNombreCampo != ""
     */
    public String darNombreCampo( )
    {
        // Returns what the constructor received; the non-null, non-empty rule is not checked here.
        return nombreCampo;
    }
}
