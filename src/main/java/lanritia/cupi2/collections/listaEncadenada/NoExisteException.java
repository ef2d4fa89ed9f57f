package lanritia.cupi2.collections.listaEncadenada;

/**
 * Excepción que se lanza cuando se busca en la lista un elemento que no está en ella.
 */
public class NoExisteException extends Exception
{
    /**
     * Crea la excepción con un mensaje.
     * @param mensaje Mensaje de error
     */
    public NoExisteException( String mensaje )
    {
        super( mensaje );
    }
}
