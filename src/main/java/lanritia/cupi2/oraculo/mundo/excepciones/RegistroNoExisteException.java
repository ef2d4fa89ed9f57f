package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se dispara cuando se elimina un registro que no existe.
 */
public class RegistroNoExisteException extends Exception
{
    /**
     * Llave primaria que se quer&iacute;a eliminar y no existe
     */
    private String llavePrimaria;

    /**
     * Crea una nueva excepci&oacute;n con la llave primaria.
     * <b>post: </b> Se asign&oacute; la llave primaria
     * @param mensaje Mensaje de error.
     * @param pLlavePrimaria Es la llave primaria que se quer&iacute;a eliminar y no existe. pLlavePrimaria != null , pLlavePrimaria != ""
     */
    public RegistroNoExisteException( String mensaje, String pLlavePrimaria )
    {
        // getMessage returns this text, independent of the stored key.
        super( mensaje );
        // The key is stored as given; the non-null, non-empty rule is the caller's duty.
        llavePrimaria = pLlavePrimaria;
    }

    /**
     * Retorna la llave primaria del registro.
     * @return darLlavePrimaria != null , darLlavePrimaria != ""
     */
    public String darLlavePrimaria( )
    {
        return llavePrimaria;
    }
}
