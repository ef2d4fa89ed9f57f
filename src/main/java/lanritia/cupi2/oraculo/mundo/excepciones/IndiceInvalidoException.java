package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se dispara cuando se crea un &iacute;ndice con unos campos inv&aacute;lidos.
 */
public class IndiceInvalidoException extends Exception
{
    /**
     * Crea una nueva excepci&oacute;n con el nombre del tipo de error.
     * @param error Es el nombre del tipo de error. error != null , error != ""
     */
    public IndiceInvalidoException( String error )
    {
        // Only a message is kept, so the offending fields must be described in it.
        super( error );
    }
}
